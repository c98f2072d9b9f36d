package com.velvatra.filexplorer.files;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Time limits for running work, one per key. A started timer fires its handler once, on the
 * timer thread, unless it is stopped first. Both maps are guarded by {@link #lock}.
 */
public final class TimeoutScheduler {
    public final Object lock = new Object();
    /** Key to the pending {@link TimeoutTask}. */
    public final HashMap timeouts = new HashMap();
    /** Key to the {@link TimeoutHandler} told when the time is up. */
    public final HashMap pending = new HashMap();
    public final ScheduledExecutorService executor;

    public TimeoutScheduler() {
        this.executor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(this));
    }

    /** Starts (or restarts) the timer of key; handler is told after delayMillis. */
    public void startTimer(String key, long delayMillis, TimeoutHandler handler) {
        synchronized (lock) {
            stopTimer(key);
            TimeoutTask task = new TimeoutTask(this, key);
            timeouts.put(key, task);
            pending.put(key, handler);
            executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    /** Stops the timer of key; its handler is not told. */
    public void stopTimer(String key) {
        synchronized (lock) {
            if (timeouts.remove(key) != null) {
                pending.remove(key);
            }
        }
    }

    public void shutdown() {
        if (!executor.isShutdown()) {
            executor.shutdownNow();
        }
    }
}
