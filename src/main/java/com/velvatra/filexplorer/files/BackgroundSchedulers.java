package com.velvatra.filexplorer.files;

/**
 * The background schedulers the editor screens run their work on: IO for work that waits on files
 * (RxJava's growing I/O pool), DEFAULT for work that keeps a core busy, such as processing a bitmap
 * (RxJava's computation pool, one thread per core).
 */
public final class BackgroundSchedulers {
    public static final ObservableUpstream IO = IoScheduler.ioScheduler;
    public static final ObservableUpstream DEFAULT = new IoScheduler() {
        @Override
        rx.Scheduler pool() {
            return rx.schedulers.Schedulers.computation();
        }
    };

    private BackgroundSchedulers() {
    }
}
