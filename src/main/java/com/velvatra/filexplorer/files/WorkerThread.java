package com.velvatra.filexplorer.files;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * One worker thread, made by the given factory, that runs scheduled tasks in order.
 */
public final class WorkerThread {
    public final ScheduledExecutorService executor;

    public WorkerThread(ThreadFactory threadFactory) {
        this.executor = Executors.newScheduledThreadPool(1, threadFactory);
    }
}
