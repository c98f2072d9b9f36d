/*
 * Loads a font from a font provider on a background thread once a callback has been supplied.
 * accept stores the callback under the lock and calls startLoad, which creates a one-thread pool
 * on first use and submits a LoaderTask. reset drops the callback, handler and pool. fetchFonts
 * queries the provider with the stored request and returns the first entry; a nonzero status, an
 * empty result or a missing provider becomes a RuntimeException. The callback, handler and
 * executor fields are changed only while holding lock.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FontProviderLoader implements Callback4 {
    public Preconditions2 callback;
    public final Context context;
    public Executor executor;
    public Handler handler;
    public final Object lock = new Object();
    public final FontProviderHelper fontRequestHelper = FontRequestConfig.defaultHelper;
    public ThreadPoolExecutor threadPoolExecutor;
    public final FetchStorage request;

    public FontProviderLoader(Context context, FetchStorage fetchStorage) {
        if (context == null) {
            throw new NullPointerException("Context cannot be null");
        }
        // Only the application context is kept, so the loader does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
        this.request = fetchStorage;
    }

    public final void reset() {
        synchronized (this.lock) {
            this.callback = null;
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacks(null);
            }
            this.handler = null;
            ThreadPoolExecutor threadPoolExecutor = this.threadPoolExecutor;
            if (threadPoolExecutor != null) {
                threadPoolExecutor.shutdown();
            }
            this.executor = null;
            this.threadPoolExecutor = null;
        }
    }

    public final void startLoad() {
        synchronized (this.lock) {
            if (this.callback == null) {
                // Nothing is queued until accept supplies a callback, or after reset has cleared
                // it.
                return;
            }
            if (this.executor == null) {
                NamedThreadFactory threadFactory = new NamedThreadFactory("emojiCompat");
                // Core size 0, at most 1 thread, and a 15 second keep-alive that also applies to
                // the core: tasks run one at a time and the thread exits when idle.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
                threadPoolExecutor.allowCoreThreadTimeOut(true);
                this.threadPoolExecutor = threadPoolExecutor;
                this.executor = threadPoolExecutor;
            }
            this.executor.execute(new LoaderTask(this, 0));
        }
    }

    public final FontInfoEntry fetchFonts() {
        EncoderBuilder r;
        try {
            FontProviderHelper helper = this.fontRequestHelper;
            Context context = this.context;
            FetchStorage request = this.request;
            helper.getClass();
            r = WriterBase.fetchFonts(context, request);
            int i = r.statusCode;
            if (i != 0) {
                throw new RuntimeException(StringUtils.appendIntAndString(new StringBuilder("fetchFonts failed ("), i, ")"));
            }
            FontInfoEntry[] entries = (FontInfoEntry[]) r.fonts;
            if (entries == null || entries.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            return entries[0];
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
    }

    @Override
    public final void accept(Preconditions2 preconditions2) {
        synchronized (this.lock) {
            this.callback = preconditions2;
        }
        startLoad();
    }
}
