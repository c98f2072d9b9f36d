package com.velvatra.filexplorer.files;

import java.util.concurrent.TimeUnit;

/**
 * A worker made by Scheduler.createWorker: it schedules on its scheduler and keeps track of the
 * tasks it scheduled, so disposing the worker cancels them all without disposing the scheduler.
 * Once disposed it schedules nothing more.
 */
public final class SchedulerWorker extends Scheduler {
    public final Scheduler scheduler;
    public final CompositeDisposable tasks = new CompositeDisposable();
    private volatile boolean disposed;

    public SchedulerWorker(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        Disposable task = scheduler.schedule(run, delay, unit);
        if (!tasks.add(task)) {
            task.dispose();
            return EmptyDisposable.INSTANCE;
        }
        return task;
    }

    @Override
    public void dispose() {
        disposed = true;
        tasks.dispose();
    }
}
