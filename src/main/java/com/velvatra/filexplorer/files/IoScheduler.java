package com.velvatra.filexplorer.files;

/**
 * Scheduler for blocking I/O work (disk, MediaStore queries). Tasks run on RxJava's I/O thread
 * pool (rx.schedulers.Schedulers.io()), which grows as needed and reuses idle threads, so tests
 * can redirect it through RxJavaHooks. BackgroundSchedulers.DEFAULT overrides pool() to run its
 * tasks on the computation pool the same way.
 */
public class IoScheduler extends ObservableUpstream {
    public static final IoScheduler ioScheduler = new IoScheduler();

    IoScheduler() {
    }

    /** The RxJava pool whose fresh worker runs each task, looked up per task: here the I/O pool. */
    rx.Scheduler pool() {
        return rx.schedulers.Schedulers.io();
    }

    @Override
    public final Disposable scheduleDirect(final Runnable run) {
        final rx.Scheduler.Worker worker = pool().createWorker();
        worker.schedule(new rx.functions.Action0() {
            @Override
            public void call() {
                try {
                    run.run();
                } finally {
                    // The worker served this one task; unsubscribing returns its thread to the
                    // pool.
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
