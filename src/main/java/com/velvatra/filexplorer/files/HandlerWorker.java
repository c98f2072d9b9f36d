/*
 * Scheduler that posts each Runnable to an Android Handler as a delayed Message, which can be
 * marked asynchronous. Every message carries this worker as its obj token, and dispose uses that
 * token to remove all of them at once. Once the volatile disposed flag is set, schedule returns
 * ErrorEmitter.INSTANCE instead of posting.
 */
package com.velvatra.filexplorer.files;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends Scheduler {
    public volatile boolean disposed;
    public final Handler handler;
    public final boolean async;

    public HandlerWorker(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override // com.velvatra.filexplorer.files.Scheduler
    public final Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        if (this.disposed) {
            return ErrorEmitter.INSTANCE;
        }
        ScheduledRunnable runnable = new ScheduledRunnable(this.handler, run);
        Message message = Message.obtain(this.handler, runnable);
        // This token is what lets removeCallbacksAndMessages(this) in dispose find the message.
        message.obj = this;
        if (this.async) {
            MessageHelper.setAsynchronous(message);
        }
        // toMillis truncates, so a delay of 500 microseconds becomes 0 ms and runs as soon as
        // possible.
        this.handler.sendMessageDelayed(message, unit.toMillis(delay));
        // disposed is checked again after posting. If dispose ran between the first check and
        // sendMessageDelayed, the runnable just posted is removed here.
        if (!this.disposed) {
            return runnable;
        }
        this.handler.removeCallbacks(runnable);
        return ErrorEmitter.INSTANCE;
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        this.handler.removeCallbacksAndMessages(this);
    }
}
