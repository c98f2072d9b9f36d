package com.velvatra.filexplorer.files;

import android.os.Handler;

/**
 * Runs tasks on the looper of a Handler: the main thread's, for the screens' chains that must touch
 * views. Disposing a returned task removes it if it has not run yet.
 */
public class TaskScheduler extends ObservableUpstream {
    public final Handler handler;

    public TaskScheduler(Handler handler) {
        this.handler = (Handler) NullChecks.requireNonNull(handler, "handler is null");
    }

    @Override
    public Disposable scheduleDirect(final Runnable run) {
        NullChecks.requireNonNull(run, "run is null");
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    run.run();
                } catch (Throwable e) {
                    Preconditions2.onError(e);
                }
            }
        };
        handler.post(task);
        return new Disposable() {
            @Override
            public void dispose() {
                handler.removeCallbacks(task);
            }
        };
    }
}
