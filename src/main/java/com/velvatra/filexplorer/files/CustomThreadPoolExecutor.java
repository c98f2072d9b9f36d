package com.velvatra.filexplorer.files;

import rx.internal.schedulers.NewThreadWorker;

import java.util.concurrent.ThreadFactory;

public final class CustomThreadPoolExecutor extends NewThreadWorker {
    public long lastTaskTime = 0L;

    /**
     * Adds only lastTaskTime; the thread factory goes straight to NewThreadWorker.
     */
    public CustomThreadPoolExecutor(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
