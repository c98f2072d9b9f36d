/*
 * Static helpers used across the app: building strings from prefixes, counts, paths and file
 * names, an integer scale-and-offset, a main-thread check, a one-element dispatcher factory
 * iterator, and small wrappers around parcel and exception handling. The class has no fields, so
 * no call keeps state between calls. Several methods append to a StringBuilder the caller passes
 * in and return the builder's whole contents.
 */
package com.velvatra.filexplorer.files;

import android.os.Parcel;
import android.os.RemoteException;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.velvatra.filexplorer.files.class_utillls.File_Sort_Dialog;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbzr;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public abstract class CommonUtils {
    /**
     * Passes the message and cause to zzbzr.zzh. It then returns a RemoteException instead of
     * throwing it, and that exception carries neither the message nor the cause.
     */
    public static RemoteException createRemoteException(String message,Throwable obj){
        zzbzr.zzh(message,obj);
        return new RemoteException();
    }
    /**
     * The parcel is recycled after its binder is read, so the caller must not read from or reuse
     * that parcel afterwards.
     */
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper wrapperAsInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapperAsInterface;
    }
    /**
     * Returns the element at i2 after the zzh.zzh call. An i2 outside 0..size-1 throws
     * IndexOutOfBoundsException from List.get.
     */
    public static Object getListItem(zzbl entry,int i, List list,int i2) {
        zzh.zzh(entry.name(), i, list);
        return list.get(i2);
    }
    /**
     * Appends to the builder the caller passes in, so any text already in it is part of the
     * result. For example, a builder holding "dir/" and a file name "a.jpg" return "dir/a.jpg".
     */
    public static String appendWpFileName(Wp_Status_Pojo wp, StringBuilder sBuilder){
        sBuilder.append(wp.getWp_file_name());
        return sBuilder.toString();
    }
    public static String appendFilePath(File file, StringBuilder sBuilder, String str) {
        sBuilder.append(file.getPath());
        sBuilder.append(str);
        return sBuilder.toString();
    }
    public static String concatIntString(String prefix, int allFilesCount, String suffix) {
        return new StringBuilder(prefix)
                .append(allFilesCount)
                .append(suffix).toString();
    }
    public static String concatIntPair(String prefix, int allAudiosCount, String suffix, int allFilesCount) {
        return new StringBuilder(prefix)
                .append(allAudiosCount)
                .append(suffix)
                .append(allFilesCount).toString();
    }
    public static String concatLong(String s, long availableBlocks) {
        return new StringBuilder(s).append(availableBlocks).toString();
    }
    public static String concatFragment(String s, Fragment fmFolderFragment, String s1) {
        return new StringBuilder(s)
                .append(fmFolderFragment)
                .append(s1).toString();
    }
    public static String appendFourStrings(StringBuilder stringBuilder, String str, String str2, String str3, String str4) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        stringBuilder.append(str3);
        stringBuilder.append(str4);
        return stringBuilder.toString();
    }
    public static StringBuilder newStringBuilder(String a,String b,String c,String d,String e){
        return new StringBuilder(a)
                .append(b)
                .append(c)
                .append(d)
                .append(e);
    }
    public static void setButtonTextColor(File_Sort_Dialog file_Sort_Dialog, int color, RadioButton radioButton){
        radioButton.setTextColor(file_Sort_Dialog.getResources().getColor(color));
    }
    /**
     * Multiplies before dividing and truncates toward zero. For example, value 10, multiplier 3,
     * divisor 4 and offset 1 give 30 / 4 = 7, plus 1 = 8. A divisor of 0 throws
     * ArithmeticException, and a product beyond the int range wraps around.
     */
    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }
    /**
     * Builds a one-element iterator holding an AndroidDispatcherFactory. Any Throwable raised
     * while creating it is rethrown as a ServiceConfigurationError with the same message and
     * cause.
     */
    public static Iterator loadServiceIterator() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }
    public static void doNothing(){

    }
    public static void checkNotNullCast(NullableHolder nullableHolder){
        if(nullableHolder != null){
            throw new ClassCastException();
        }
    }
    public static void throwCast(Object object){
        throw new ClassCastException();
    }
    public static void noOpR(){}
    public static void noOpS(){}

    /** Throws unless called on the main thread. */
    public static void assertMainThread() {
        // On a thread without a Looper, myLooper() returns null. Null also differs from the main
        // looper, so such a thread throws too.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
