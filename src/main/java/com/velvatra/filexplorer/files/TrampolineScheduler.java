package com.velvatra.filexplorer.files;

import java.util.concurrent.TimeUnit;

/**
 * Runs each task right away on the calling thread, after sleeping out its delay; nothing is left
 * pending, so the returned Disposable has nothing to cancel. Stages that see this scheduler skip
 * the hop through a worker altogether.
 */
public final class TrampolineScheduler extends Scheduler {
    public static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        NullChecks.requireNonNull(run, "run is null");
        if (delay > 0) {
            try {
                unit.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                Preconditions2.onError(e);
                return EmptyDisposable.INSTANCE;
            }
        }
        run.run();
        return EmptyDisposable.INSTANCE;
    }

    /** Holds no thread or task, so there is nothing to release. */
    @Override
    public void dispose() {
    }
}
