/*
 * Builds one TaskScheduler over the main looper on the first call and hands that instance to every
 * later caller, with double-checked locking so that concurrent first callers share it.
 */
package com.velvatra.filexplorer.files;

import android.os.Handler;
import android.os.Looper;

/** The scheduler of the main (UI) thread, shared by every chain. */
public final class MainSchedulers {
    /**
     * Volatile so a caller that skips the lock sees a fully built scheduler.
     */
    private static volatile TaskScheduler main;

    private MainSchedulers() {
    }

    public static TaskScheduler mainThread() {
        TaskScheduler scheduler = main;
        if (scheduler == null) {
            synchronized (MainSchedulers.class) {
                scheduler = main;
                if (scheduler == null) {
                    scheduler = new TaskScheduler(new Handler(Looper.getMainLooper()));
                    main = scheduler;
                }
            }
        }
        return scheduler;
    }
}
