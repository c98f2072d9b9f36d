package com.velvatra.filexplorer.files;

import java.util.concurrent.TimeUnit;

/**
 * Runs tasks in order on one thread or queue of its own. Disposing it cancels the tasks still
 * waiting and refuses new ones.
 */
public abstract class Scheduler implements Disposable {
    /** Runs run as soon as possible. */
    public Disposable schedule(Runnable run) {
        return schedule(run, 0L, TimeUnit.NANOSECONDS);
    }

    /** Runs run after delay; the returned Disposable cancels it if it has not run yet. */
    public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);

    /**
     * A worker on this scheduler: it schedules here, and disposing it cancels only the tasks it
     * scheduled.
     */
    public SchedulerWorker createWorker() {
        return new SchedulerWorker(this);
    }
}
