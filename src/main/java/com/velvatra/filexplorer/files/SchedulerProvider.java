package com.velvatra.filexplorer.files;

/** Hands out the scheduler that chains deliver their results on: the main thread's. */
public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    public static TaskScheduler provide() {
        return MainSchedulers.mainThread();
    }
}
