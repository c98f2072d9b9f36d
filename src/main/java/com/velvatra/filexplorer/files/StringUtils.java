package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.All_file_Document_Activity;
import com.google.android.gms.measurement.internal.zzgd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract  class StringUtils {

    /**
     * The delimiter is a regular expression, and surrounding whitespace is trimmed first. Trailing
     * empty pieces are dropped, and blank text gives a one-element array holding "".
     */
    public static  String[] splitText(AppCompatEditText text, String delimiter) {
        return text.getText().toString().trim().split(delimiter);
    }

    /**
     * A null first argument throws NullPointerException, while a null later argument is appended
     * as the text "null".
     */
    public static  String concatTwo(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static  String concatThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /**
     * Sorts the caller's list in place.
     */
    public static void sortByIndex(int key, ArrayList list) {
        Collections.sort(list, new ImageSortComparator(key));
    }

    public static View setupDialogWindow(int colorResId, Window window, Dialog dialog, int gravity, int viewId) {
        window.setBackgroundDrawable(new ColorDrawable(colorResId));
        dialog.getWindow().setGravity(gravity);
        return dialog.findViewById(viewId);
    }

    public static View inflateLayout(ViewGroup sourceView, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(sourceView.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * The window feature has to be requested before setContentView; Android refuses feature
     * requests once content has been added.
     */
    public static Window configureDialog(Dialog dialog,int featureId, boolean cancelable, int contentViewId, boolean canceledOnTouchOutside) {
        dialog.requestWindowFeature(featureId);
        dialog.setCancelable(cancelable);
        dialog.setContentView(contentViewId);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog.getWindow();
    }

    public static FieldDescriptor buildFromSource(AtProtobuf encoderBuilder, FieldDescriptor.Builder eventSink) {
        eventSink.withProperty(encoderBuilder.build());
        return eventSink.build();
    }

    public static Observable applyDefaults(Observable observable) {
        return observable.subscribeOn(BaseAdapterBase.defaultScheduler())
                .observe();
    }

    /**
     * Appends to the caller's builder and returns all of its contents, including any earlier text.
     */
    public static String appendExceptionLabel(RecyclerView object, StringBuilder builder) {
        String string = object.toString();
        builder.append(string);
        return builder.toString();
    }

    public static String concatInt(String text, int number) {
        return new StringBuilder(text).append(number).toString();
    }

    /**
     * Unlike the StringBuilder variants, any null argument here becomes the text "null" instead of
     * throwing.
     */
    public static String concatPlainTwo(String a, String b) {
        return a + b;
    }

    public static String concatPlainThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatPlainFive(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /**
     * Mutates the passed builder; the returned string includes whatever it already held.
     */
    public static String appendIntAndString(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public  static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static  StringBuilder buildMixedString(String prefix, int number, String middle, int value, String suffix) {
        return new StringBuilder(prefix).append(number).append(middle).append(value).append(suffix);
    }

    public static StringBuilder newBuilderWith(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static void sortByOrder(int flag, ArrayList list) {
        Collections.sort(list, new ImageComparator(flag));
    }

    public static void setImageResource(Context context, int drawableResId, ImageView imageView) {
        imageView.setImageDrawable(context.getResources().getDrawable(drawableResId));
    }

    /**
     * Menu.findItem returns null for an id the menu lacks, so both ids must exist or this throws.
     */
    public static void setMenuItemsVisible(PopupMenu popupMenu, int itemId1, boolean visible1, int itemId2, boolean visible2) {
        popupMenu.getMenu().findItem(itemId1).setVisible(visible1);
        popupMenu.getMenu().findItem(itemId2).setVisible(visible2);
    }

    public static void setRadioStateDrawable(RadioButton radioButton) {
        // An empty StateListDrawable has no states, so the button draws no check indicator.
        radioButton.setButtonDrawable(new StateListDrawable());
    }

    public static void setButtonTextColor(All_file_Document_Activity.SortDialog sortDialog, int colorResId, RadioButton button) {
        button.setTextColor(sortDialog.getResources().getColor(colorResId));
    }

    public static void logDebugMessage(zzgd measurement, String message) {
        measurement.zzaA().zzd().zza(message);
    }

    public static void logEvent(FirebaseAnalytics analytics, String eventName) {
        analytics.logEvent(eventName, new Bundle());
    }

    /**
     * Whitespace-only text counts as empty.
     */
    public static boolean isTextEmpty(AppCompatEditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    /**
     * Example: value 5, xOffset 1, scale 2, yOffset 3 gives (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleAndOffset(float value, float xOffset, float scale, float yOffset) {
        return (value - xOffset) * scale + yOffset;
    }

    /**
     * Any failure while creating the provider is rethrown as ServiceConfigurationError, keeping
     * the cause.
     */
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new UncaughtExceptionDispatcher()}).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    /**
     * Any non-null argument throws ClassCastException; only null passes.
     */
    public static void requireNull(Object o) {
        if (o != null)
            throw new ClassCastException();
    }

    /** Same as concatPlainTwo, for example a fixed prefix and a tag. */
    public static String concat(String first, String second) {
        return concatPlainTwo(first, second);
    }

    /** A split limit must not be negative; 0 means no limit. */
    public static void requireNonNegativeLimit(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }

    /**
     * Delivers the bus stream's signals on the main thread; the callers have already chosen the
     * io scheduler for the subscription.
     */
    public static Observable observeOnMainThread(Observable observable) {
        return observable.observe();
    }

    /** Same as observeOnMainThread. */
    public static Observable observeOnMain(Observable observable) {
        return observable.observe();
    }

    /** Same as observeOnMainThread. */
    public static Observable observeMain(Observable observable) {
        return observable.observe();
    }

    /** Same as observeOnMainThread. */
    public static Observable wrapObservable(Observable observable) {
        return observable.observe();
    }

    /**
     * Same as configureDialog: requests the window feature, sets the cancel flags and the content
     * layout, and returns the dialog's window.
     */
    public static Window setupDialog(Dialog dialog, int featureId, boolean cancelable, int contentViewId, boolean canceledOnTouchOutside) {
        return configureDialog(dialog, featureId, cancelable, contentViewId, canceledOnTouchOutside);
    }

    /** Same as configureDialog. */
    public static Window initDialog(Dialog dialog, int featureId, boolean cancelable, int contentViewId, boolean canceledOnTouchOutside) {
        return configureDialog(dialog, featureId, cancelable, contentViewId, canceledOnTouchOutside);
    }

    /** Same as configureDialog. */
    public static Window prepareDialog(Dialog dialog, int featureId, boolean cancelable, int contentViewId, boolean canceledOnTouchOutside) {
        return configureDialog(dialog, featureId, cancelable, contentViewId, canceledOnTouchOutside);
    }

    /**
     * Same as setupDialogWindow: gives the window a plain colour background (0 is transparent),
     * sets the dialog's gravity and returns the view with viewId.
     */
    public static View findDialogView(int color, Window window, Dialog dialog, int gravity, int viewId) {
        return setupDialogWindow(color, window, dialog, gravity, viewId);
    }

    /** Same as setupDialogWindow. */
    public static View styleDialogAndFind(int color, Window window, Dialog dialog, int gravity, int viewId) {
        return setupDialogWindow(color, window, dialog, gravity, viewId);
    }

    /** Same as setupDialogWindow. */
    public static View setupWindowAndFindView(int color, Window window, Dialog dialog, int gravity, int viewId) {
        return setupDialogWindow(color, window, dialog, gravity, viewId);
    }

    /** Same as setupDialogWindow. */
    public static View prepareDialogView(int color, Window window, Dialog dialog, int gravity, int viewId) {
        return setupDialogWindow(color, window, dialog, gravity, viewId);
    }

    /** Same as setMenuItemsVisible: both ids must be in the menu. */
    public static void setMenuItemsState(PopupMenu popupMenu, int itemId1, boolean visible1, int itemId2, boolean visible2) {
        setMenuItemsVisible(popupMenu, itemId1, visible1, itemId2, visible2);
    }

    /** Same as concatPlainThree, for example "m:ss" from its parts. */
    public static String concat3(String a, String b, String c) {
        return concatPlainThree(a, b, c);
    }

    /** Same as concatPlainFive, for example "h:mm:ss" from its parts. */
    public static String concat5(String a, String b, String c, String d, String e) {
        return concatPlainFive(a, b, c, d, e);
    }

    /** Same as concatPlainFive. */
    public static String concatFive(String a, String b, String c, String d, String e) {
        return concatPlainFive(a, b, c, d, e);
    }

    /** Same as concatPlainThree. */
    public static String joinThree(String a, String b, String c) {
        return concatPlainThree(a, b, c);
    }

    /** Same as concatPlainFive. */
    public static String joinFive(String a, String b, String c, String d, String e) {
        return concatPlainFive(a, b, c, d, e);
    }

    /**
     * Appends number then text to the caller's builder and returns all of its contents.
     */
    public static String appendAndBuild(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    /** Null-safe equality: two nulls are equal, a null and a non-null are not. */
    public static boolean contentEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Same as contentEquals. */
    public static boolean isEqual(Object a, Object b) {
        return contentEquals(a, b);
    }

    /** Same as contentEquals. */
    public static boolean isSame(Object a, Object b) {
        return contentEquals(a, b);
    }

    /** Same as contentEquals. */
    public static boolean equalsText(Object a, Object b) {
        return contentEquals(a, b);
    }

    /** Case-sensitive prefix test; an empty prefix matches every text. */
    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }

    /** Same as startsWith, for a path and a storage root. */
    public static boolean startsWithPath(String path, String root) {
        return startsWith(path, root);
    }

    /**
     * Index of the last occurrence of delimiter in text, or -1. defaultsMask only records which
     * optional search settings the caller left at their defaults (6: the whole text, case
     * sensitive), so the search always covers the whole text, case-sensitively. For a path and
     * "/", the file name starts one past the result.
     */
    public static int indexOfFrom(String text, String delimiter, int defaultsMask) {
        return text.lastIndexOf(delimiter);
    }

    /** Returns text without a leading prefix; text that does not start with it comes back as is. */
    public static String removePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    /** Same as requireNull: only null passes, anything else throws ClassCastException. */
    public static void inspect(Object o) {
        requireNull(o);
    }

    /** Releases a retriever; a failure to release is only printed. */
    public static void releaseRetriever(MediaMetadataRetriever retriever) {
        if (retriever == null) {
            return;
        }
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
