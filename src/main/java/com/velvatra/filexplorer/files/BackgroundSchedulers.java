package com.velvatra.filexplorer.files;

/**
 * The background schedulers the editor screens run their work on: IO for work that waits on files
 * (RxJava's growing I/O pool), DEFAULT for work that keeps a core busy, such as processing a bitmap
 * (RxJava's computation pool, one thread per core).
 */
public final class BackgroundSchedulers {
    public static final ObservableUpstream IO = IoScheduler.ioScheduler;
    public static final ObservableUpstream DEFAULT = new RxWorkerScheduler(rx.schedulers.Schedulers.computation());

    private BackgroundSchedulers() {
    }

    /** Runs each task on a fresh worker of an RxJava scheduler, released when the task ends. */
    static final class RxWorkerScheduler extends ObservableUpstream {
        final rx.Scheduler scheduler;

        RxWorkerScheduler(rx.Scheduler scheduler) {
            this.scheduler = scheduler;
        }

        @Override
        public Disposable scheduleDirect(final Runnable run) {
            final rx.Scheduler.Worker worker = scheduler.createWorker();
            worker.schedule(new rx.functions.Action0() {
                @Override
                public void call() {
                    try {
                        run.run();
                    } finally {
                        worker.unsubscribe();
                    }
                }
            });
            return new Disposable() {
                @Override
                public void dispose() {
                    worker.unsubscribe();
                }
            };
        }
    }
}
