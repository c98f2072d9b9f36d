/*
 * Builds a fixed array of worker threads, one per stripe, each made from the same thread factory.
 */
package com.velvatra.filexplorer.files;

import java.util.concurrent.ThreadFactory;

public final class ExecutorStripes {
    public long counter;
    public final int stripeCount;
    public final WorkerThread[] workers;

    public ExecutorStripes(int stripeCount, ThreadFactory threadFactory) {
        this.stripeCount = stripeCount;
        // A count of zero gives an empty array, and a negative count throws
        // NegativeArraySizeException.
        this.workers = new WorkerThread[stripeCount];
        for (int i = 0; i < stripeCount; i++) {
            this.workers[i] = new WorkerThread(threadFactory);
        }
    }
}
