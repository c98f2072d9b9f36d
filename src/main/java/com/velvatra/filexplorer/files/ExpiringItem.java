package com.velvatra.filexplorer.files;

import rx.internal.schedulers.NewThreadWorker;

import java.util.concurrent.ThreadFactory;

/**
 * An idle worker waiting in the pool of {@link ExpiringQueueCleaner}: it is shut down once
 * {@link #expiryNanos} (a System.nanoTime value) has passed.
 */
public class ExpiringItem extends NewThreadWorker {
    public long expiryNanos;

    public ExpiringItem(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
