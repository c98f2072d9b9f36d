package com.velvatra.filexplorer.files;

import java.util.concurrent.ThreadFactory;

public final class CustomThreadPoolExecutor extends SingleThreadWorker {
    public long lastTaskTime = 0L;

    /**
     * Adds only lastTaskTime; the thread factory goes straight to SingleThreadWorker.
     */
    public CustomThreadPoolExecutor(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
