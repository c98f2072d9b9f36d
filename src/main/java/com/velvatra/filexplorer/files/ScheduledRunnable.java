package com.velvatra.filexplorer.files;

import android.os.Handler;

/**
 * A task posted to a Handler. Disposing removes it from the handler's queue; an error thrown by
 * the task goes to the thread's uncaught-exception handler, as an error on a looper thread would.
 */
public final class ScheduledRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable delegate;
    public volatile boolean disposed;

    public ScheduledRunnable(Handler handler, Runnable delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        try {
            delegate.run();
        } catch (Throwable error) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
            if (handler == null) {
                throw error;
            }
            handler.uncaughtException(thread, error);
        }
    }

    @Override
    public final void dispose() {
        handler.removeCallbacks(this);
        disposed = true;
    }
}
