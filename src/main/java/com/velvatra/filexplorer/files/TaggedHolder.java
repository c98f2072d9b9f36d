/*
 * Holds one Object value with an int kind, and each helper casts value to the one type it needs,
 * so a method works only on an instance built with that type of value. The constructors choose
 * kind and build value, and apart from the constructors only toString reads kind again. The
 * helpers cover Lottie network cache files, window insets for an action-mode view and its status
 * guard, 3x3 float matrices, and a queue-backed pool capped at ten items. They also cover
 * ContentInfo wrapping, bounds-checked short reads from a byte buffer and stream-to-file copies
 * through a pooled buffer. Several callbacks and the two static helpers never touch value.
 */
package com.velvatra.filexplorer.files;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ViewUtils;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.network.FileExtension;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import iamutkarshtiwari.github.io.ananas.editimage.view.BrightnessView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedHolder implements ValueHandler, ContentInfoSource, OnApplyWindowInsetsListener, ItemEventListener, ReleaseListener, AssetFetcherProvider, FileAcceptor, TaskCompletionListener, SuccessContinuation, FrameInfoReader, SubscribeConsumer, StateWrapper, Consumer {
    /**
     * Tag set by the constructor; the int constructor switches on it to choose the starting value,
     * and toString treats 5 and 24 specially.
     */
    public int kind;
    /**
     * Payload whose runtime type depends on how the instance was built; any cast below throws
     * ClassCastException if it holds another type.
     */
    public Object value;

    /**
     * Kind 6 wraps a content URI, its description and a second URI: from API 25 in a
     * FrameworkContentInfo, below that in an EventCallback built from the same three arguments
     * plus 4 and 0.
     */
    public TaggedHolder(Uri uri, ClipDescription description, Uri uri2) {
        this.kind = 6;
        if (Build.VERSION.SDK_INT >= 25) {
            this.value = new FrameworkContentInfo(uri, description, uri2);
        } else {
            this.value = new EventCallback(uri, description, uri2, 4, 0);
        }
    }

    public TaggedHolder(ContentInfo contentInfo) {
        this.kind = 5;
        // Rejects null up front, so the ContentInfo getters below never see a null value for this
        // kind.
        Objects.requireNonNull(contentInfo);
        this.value = (ContentInfo) contentInfo;
    }

    /**
     * Stores any payload under a caller-chosen kind, with no checks on either.
     */
    public TaggedHolder(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    /**
     * Kind 17 view over the array with big-endian reads that stop at limit; for example, a 16-byte
     * array with limit 10 exposes only indices 0 to 9.
     */
    public TaggedHolder(byte[] bytes, int limit) {
        this.kind = 17;
        this.value = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(limit);
    }

    public TaggedHolder(int i) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        this.kind = i;
        Handler handler = null;
        // Kinds 9, 12, 14 and 18 get a fresh container. Kinds 19 and 22 leave value null.
        // Every other kind gets a Handler on the main looper.
        switch (i) {
            case 9:
                this.value = new ArrayList();
                return;
            case 12:
                this.value = new ArrayDeque();
                return;
            case 14:
                this.value = new ComponentInitializer(this, 11);
                return;
            case 18:
                this.value = new float[9];
                return;
            case 19:
                return;
            case 22:
                this.value = null;
                return;
            default:
                // The default branch builds a main-looper Handler whose messages are asynchronous,
                // so sync barriers do not hold them back.
                Looper mainLooper = Looper.getMainLooper();
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(mainLooper);
                } else {
                    // Below API 28 the hidden (Looper, Callback, boolean) constructor is reached
                    // by reflection, with async set to true.
                    try {
                        handler = (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, true);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw ((RuntimeException) cause);
                        }
                        if (cause instanceof Error) {
                            throw ((Error) cause);
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.value = handler;
                return;
        }
    }

    public TaggedHolder(float[] values) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Starts from a zeroed nine-slot array and copies values in order; more than nine values
        // throws ArrayIndexOutOfBoundsException, and fewer leave the remaining slots at 0.
        this(18);
        int length = values.length;
        for (int i = 0; i < length; i++) {
            ((float[]) this.value)[i] = values[i];
        }
    }

    /**
     * Strips every run of non-word characters from the key, then appends the temp or final
     * extension; for example, key a-b.c with z false gives lottie_cache_abc followed by
     * cacheFileExtension.extension.
     */
    public static String buildCacheFileName(String str, FileExtension cacheFileExtension, boolean z) {
        StringBuilder builder = new StringBuilder("lottie_cache_");
        builder.append(str.replaceAll("\\W+", ""));
        builder.append(z ? cacheFileExtension.tempExtension() : cacheFileExtension.extension);
        return builder.toString();
    }

    /**
     * Produces {"name": str, "parameters": {...}} with one parameter per bundle key, each value
     * passed to JSONObject.put as is.
     */
    public static String bundleToJson(Bundle bundle, String str) throws JSONException {
        JSONObject eventObject = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        eventObject.put("name", str);
        eventObject.put("parameters", parameters);
        return eventObject.toString();
    }

    // Lets a checked exception escape a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final AssetLoader createAssetFetcher(AssetManager assetManager, String str) {
        return new AssetLoader(assetManager, str, 1);
    }

    /**
     * Expects value to be an AppContextHolder. Returns lottie_network_cache under the context's
     * cache directory, first deleting any plain file with that name so a directory can take its
     * place.
     */
    public final File getNetworkCacheDir() {
        AppContextHolder contextHolder = (AppContextHolder) this.value;
        Context context = contextHolder.context;
        contextHolder.getClass();
        File file = new File(context.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Copies the stream into the temp-named cache file in 1 KB chunks and returns that file. The
     * output is closed before the input, and the input is closed even when opening or writing the
     * output fails.
     */
    public final File writeTempCacheFile(String str, InputStream inputStream, FileExtension cacheFileExtension) throws IOException {
        String fileName = buildCacheFileName(str, cacheFileExtension, true);
        File file = new File(getNetworkCacheDir(), fileName);
        try {
            OutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
        return file;
    }

    @Override
    public final void setCallback(ReportEvent reportEvent) {
        this.value = reportEvent;
    }

    @Override
    public final void complete(Object obj) {
        Object result = ((SubjectConfig) this.value).value;
        BitmapTarget bitmapTarget = ((SubjectConfig) this.value).target;
        Observer observer = (Observer) obj;
        synchronized (observer) {
            if (!observer.pending || observer.delivered) {
                return;
            }
            observer.pending = false;
            observer.delivered = result != null;
        }
        if (result != null) {
            observer.deliver(result, bitmapTarget);
        }
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void release(ReleaseRequest releaseRequest) {
        Object obj = this.value;
        ((ReleasableResource) obj).getClass();
        ((ReleasableResource) obj).getClass();
        ((ReleasableResource) obj).getClass();
        ((ReleasableResource) obj).release();
    }

    /**
     * Reads a big-endian short at absolute index i when at least two bytes remain before the
     * limit, and otherwise returns -1. With position 0 and limit 10, i = 8 reads bytes 8 and 9,
     * while i = 9 gives -1. A stored short of -1 looks the same as the out-of-range result.
     */
    public final short readShortAt(int i) {
        return (((ByteBuffer) this.value).remaining() - i >= 2 ? 1 : 0) != 0 ? ((ByteBuffer) this.value).getShort(i) : (short) -1;
    }

    @Override
    public final void setColorFilter2(Object obj) {
        ((BrightnessView) this.value).setColorFilter((ColorMatrixColorFilter) obj);
    }

    @Override
    public final boolean isEnabled(Object obj) {
        return ((FrameEntry) obj).enabled;
    }

    @Override
    public final int getFrameCount(Object obj) {
        return ((FrameEntry) obj).frameCount;
    }

    @Override
    public final Object wrapState(Object obj) {
        BackpressureSubscriber backpressureSubscriber = (BackpressureSubscriber) obj;
        return new OperatorSubscriber(this, backpressureSubscriber, backpressureSubscriber, 0);
    }

    @Override
    public final boolean accept(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        byte[] buffer = (byte[]) ((ArrayPool) this.value).get(65536, byte[].class);
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
        } catch (IOException unused) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused2) {
                }
            }
            ((ArrayPool) this.value).put(buffer);
            return false;
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused3) {
                }
            }
            ((ArrayPool) this.value).put(buffer);
            throw th;
        }
        try {
            outputStream.close();
        } catch (IOException unused4) {
        }
        ((ArrayPool) this.value).put(buffer);
        return true;
    }

    @Override
    public final void onItemChanged(int i, Object obj) {
        if (i == 6 || i == 7 || i == 8) {
            Throwable th = (Throwable) obj;
        }
        ((ProfileInstallReceiver) this.value).setResultCode(i);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsHolder) {
        boolean marginsChanged;
        boolean showStatusGuard;
        int originalTop = insetsHolder.getSystemWindowInsetTop();
        DecorDelegate delegate = (DecorDelegate) this.value;
        delegate.getClass();
        int newTop = insetsHolder.getSystemWindowInsetTop();
        View actionModeView = delegate.actionModeView;
        // Only an action-mode view with margin layout params is adjusted; otherwise
        // showStatusGuard stays false and the guard is hidden below.
        if (actionModeView != null && (actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
            if (delegate.actionModeView.isShown()) {
                // The two scratch rects are created once and reused on later inset passes.
                if (delegate.tempRect1 == null) {
                    delegate.tempRect1 = new Rect();
                    delegate.tempRect2 = new Rect();
                }
                Rect insetsRect = delegate.tempRect1;
                Rect localRect = delegate.tempRect2;
                insetsRect.set(insetsHolder.getSystemWindowInsetLeft(), insetsHolder.getSystemWindowInsetTop(), insetsHolder.getSystemWindowInsetRight(), insetsHolder.getSystemWindowInsetBottom());
                // insetsRect is adjusted in place by the sub-decor, and its top, left and right
                // then become the action-mode view's margins.
                ViewUtils.computeFitSystemWindows(delegate.subDecor, insetsRect, localRect);
                int top = insetsRect.top;
                int left = insetsRect.left;
                int right = insetsRect.right;
                WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(delegate.subDecor);
                // Without root insets the guard gets zero side margins.
                int rootLeft = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                int rootRight = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();
                // Margins are written only when one differs, and marginsChanged triggers a single
                // setLayoutParams after this branch.
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    marginsChanged = true;
                } else {
                    marginsChanged = false;
                }
                Context context = delegate.context;
                // The guard is created lazily on the first positive top inset. It starts hidden,
                // is as wide as the parent and as tall as the new top margin, is pinned top-left
                // (51 is Gravity.TOP | Gravity.LEFT) and is added last.
                if (top > 0 && delegate.statusGuard == null) {
                    delegate.statusGuard = new View(context);
                    delegate.statusGuard.setVisibility(View.GONE);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = rootLeft;
                    layoutParams.rightMargin = rootRight;
                    delegate.subDecor.addView(delegate.statusGuard, -1, layoutParams);
                } else {
                    // An existing guard is resized to the current top margin and root side insets
                    // only when one of them changed, which avoids a needless layout pass.
                    View existingGuard = delegate.statusGuard;
                    if (existingGuard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                        int height = guardParams.height;
                        int topMargin = marginLayoutParams.topMargin;
                        if (height != topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                            guardParams.height = topMargin;
                            guardParams.leftMargin = rootLeft;
                            guardParams.rightMargin = rootRight;
                            delegate.statusGuard.setLayoutParams(guardParams);
                        }
                    }
                }
                View statusGuard = delegate.statusGuard;
                showStatusGuard = statusGuard != null;
                // The colour is set only while the guard is not already VISIBLE (0), choosing the
                // light or normal guard colour from the window's system UI flags.
                if (showStatusGuard && statusGuard.getVisibility() != 0) {
                    View guard = delegate.statusGuard;
                    // 0x2000: light status bar flag
                    guard.setBackgroundColor(ContextCompat.getColor(context, (ViewCompat.getWindowSystemUiVisibility(guard) & 8192) != 0 ? R.color.abc_decor_view_status_guard_light : R.color.abc_decor_view_status_guard));
                }
                // With a guard present and a non-overlaying action mode, the top inset is consumed
                // so children see 0.
                if (!delegate.overlayActionMode && showStatusGuard) {
                    newTop = 0;
                }
            } else {
                // A hidden action-mode view loses its top margin, and the guard will be hidden.
                marginsChanged = marginLayoutParams.topMargin != 0;
                marginLayoutParams.topMargin = 0;
                showStatusGuard = false;
            }
            if (marginsChanged) {
                delegate.actionModeView.setLayoutParams(marginLayoutParams);
            }
        } else {
            showStatusGuard = false;
        }
        View statusGuardView = delegate.statusGuard;
        if (statusGuardView != null) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            statusGuardView.setVisibility(showStatusGuard ? 0 : 8);
        }
        // New insets are built only when the top changed, and otherwise the received object passes
        // on unchanged; for example, a top of 63 taken by the guard passes on as 0 with the other
        // three sides untouched.
        return ViewCompat.onApplyWindowInsets(view, originalTop != newTop ? insetsHolder.replaceSystemWindowInsets(insetsHolder.getSystemWindowInsetLeft(), newTop, insetsHolder.getSystemWindowInsetRight(), insetsHolder.getSystemWindowInsetBottom()) : insetsHolder);
    }

    /**
     * Expects value to be a List of TrimPathContent and applies them from last to first, skipping
     * null and hidden entries. Start and end arrive in percent and offset in degrees, so 25, 75
     * and 90 become 0.25, 0.75 and 0.25.
     */
    public final void buildPath(Path path) {
        for (int size = ((List) this.value).size() - 1; size >= 0; size--) {
            TrimPathContent content = (TrimPathContent) ((List) this.value).get(size);
            if (content != null && !content.isHidden()) {
                PathUtils2.trimPath(path, content.getStart().getValue() / 100.0f, content.getEnd().getValue() / 100.0f, content.getOffset().getValue() / 360.0f);
            }
        }
    }

    public final void writeJson(Writer writer, Object obj) throws IOException {
        // Expects value to be a JsonEncoderConfig. Each call builds a fresh encoder from the
        // config's encoders and null-value setting, and the writer is flushed but left open.
        JsonEncoderConfig config = (JsonEncoderConfig) this.value;
        JsonEncoder jsonEncoder = new JsonEncoder(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
        jsonEncoder.encodeValue(obj);
        jsonEncoder.checkActive();
        jsonEncoder.writer.flush();
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 5:
                StringBuilder builder = new StringBuilder("ContentInfoCompat{");
                builder.append((ContentInfo) this.value);
                builder.append("}");
                return builder.toString();
            case 24:
                StringBuilder builder2 = new StringBuilder("<");
                builder2.append((String) this.value);
                builder2.append(">");
                return builder2.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Returns a copy of the nine matrix slots, so changes to the result never reach this holder.
     */
    public final float[] copyValues() {
        float[] values = new float[9];
        System.arraycopy((float[]) this.value, 0, values, 0, 9);
        return values;
    }

    /**
     * Builds an inverse from the scale in slots 0 and 4 and the translation in slots 2 and 5,
     * writing identity values into every other slot. For example, scale 2 with translation 10
     * gives scale 0.5 and translation -5. The constructors declare checked reflection exceptions,
     * so any throwable is rethrown unchecked.
     */
    public final TaggedHolder invert() {
        try {
            float[] copyValues = new TaggedHolder(copyValues()).copyValues();
            float scaleX = copyValues[0];
            float scaleY = copyValues[4];
            copyValues[0] = 1.0f / scaleX;
            copyValues[1] = 0.0f;
            float[] values = (float[]) this.value;
            copyValues[2] = (values[2] / scaleX) * (-1.0f);
            copyValues[3] = 0.0f;
            copyValues[4] = 1.0f / scaleY;
            copyValues[5] = (values[5] / scaleY) * (-1.0f);
            copyValues[6] = 0.0f;
            copyValues[7] = 0.0f;
            copyValues[8] = 1.0f;
            return new TaggedHolder(copyValues);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Takes an item from the queue under the queue's own lock, or makes a new one when the queue
     * is empty.
     */
    public final PooledItem obtain() {
        PooledItem poll;
        synchronized (this.value) {
            poll = (PooledItem) ((Queue) this.value).poll();
        }
        return poll == null ? new PooledItem() : poll;
    }

    /**
     * Keeps at most ten items; an item offered to a full queue is simply not stored.
     */
    public final void recycle(PooledItem pooledItem) {
        synchronized (this.value) {
            if (((Queue) this.value).size() < 10) {
                ((Queue) this.value).offer(pooledItem);
            }
        }
    }

    @Override
    public final Task then(Object obj) {
        Void unused = (Void) obj;
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.value;
    }

    @Override
    public final int getFlags2() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public final ClipData getClip2() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public final int getSource2() {
        return ((ContentInfo) this.value).getSource();
    }
}
