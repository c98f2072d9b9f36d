package com.velvatra.filexplorer.files;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Thread factories of the worker pools.
 */
public final class ThreadFactories {
    private ThreadFactories() {
    }

    /** Daemon threads named "RxCachedWorkerPoolEvictor-n" that clear out expired workers. */
    public static final ThreadFactory EVICTOR_THREAD_FACTORY = new ThreadFactory() {
        private final AtomicLong counter = new AtomicLong();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "RxCachedWorkerPoolEvictor-" + counter.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    };
}
