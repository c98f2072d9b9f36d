/*
 * Evicts expired entries from a concurrent queue at a fixed rate. With a non-null TimeUnit, the
 * constructor starts a one-thread scheduled executor that runs this object with a fixed delay of
 * the interval, starting one interval after construction. With a null unit, no task runs and the
 * interval is 0. Each run walks the queue from its head, removes items whose expiry time has
 * passed from both the queue and the evictor bag, and stops at the first item that has not yet
 * expired.
 */
package com.velvatra.filexplorer.files;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class ExpiringQueueCleaner implements Runnable {
     public final long intervalNanos;

     public final ConcurrentLinkedQueue pending;

     public final DisposableBag evictor = new DisposableBag(0);

    public final ThreadFactory threadFactory;

     public final ScheduledExecutorService executor;

    public final ScheduledFuture scheduledTask;

    public ExpiringQueueCleaner(long interval, TimeUnit unit, ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
        // Converted once to nanoseconds so run can compare it directly with System.nanoTime, e.g.
        // 60 SECONDS becomes 60,000,000,000.
        this.intervalNanos = unit != null ? unit.toNanos(interval) : 0;

        this.pending = new ConcurrentLinkedQueue();

        ScheduledExecutorService exec;
        ScheduledFuture task;
        if (unit != null) {
            exec = Executors.newScheduledThreadPool(1, ThreadFactories.EVICTOR_THREAD_FACTORY);
            task = exec.scheduleWithFixedDelay(this,
                    this.intervalNanos, this.intervalNanos, TimeUnit.NANOSECONDS);
        } else {
            exec = null;
            task = null;
        }
        executor = exec;
        scheduledTask = task;
    }

    @Override
    public final void run() {
        ConcurrentLinkedQueue q = this.pending;
        if (!q.isEmpty()) {
            // One timestamp serves the whole pass, so an item expiring during the walk waits for
            // the next run.
            long now = System.nanoTime();

            Iterator it = q.iterator();
            while (it.hasNext()) {
                ExpiringItem w = (ExpiringItem)it.next();
                if (w.expiryNanos <= now) {
                    // remove returns false if another thread already took the item, so the evictor
                    // bag is updated at most once for each item.
                    if (q.remove(w)) {
                        this.evictor.remove(w);
                    }
                } else {
                    // Stopping at the first live item relies on items being queued in expiry
                    // order; anything expired behind it waits for a later run.
                    break;
                }
            }
        }
    }

}
