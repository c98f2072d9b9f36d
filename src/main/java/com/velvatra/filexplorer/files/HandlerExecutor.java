/*
 * Executor that posts each runnable to the Handler held in an EventCallback. Tasks therefore run
 * later, in post order, on that handler's looper thread.
 */
package com.velvatra.filexplorer.files;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor
        implements Executor {
    public final EventCallback callback;

    public HandlerExecutor(EventCallback eventCallback) {
        this.callback = eventCallback;
    }

    @Override
    public final void execute(Runnable runnable) {
        ((Handler) this.callback.handler).post(runnable);
    }
}
