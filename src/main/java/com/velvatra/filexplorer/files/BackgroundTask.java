package com.velvatra.filexplorer.files;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Type 0 hands the work to a new single-thread executor as type 1. Any other type runs the
 * profile write on the calling thread.
 */
public final class BackgroundTask implements Runnable {
    public final int taskType;
    public final Context context;

    public BackgroundTask(Context context, int taskType) {
        this.taskType = taskType;
        this.context = context;
    }

    @Override
    public final void run() {
        Object obj;
        switch (this.taskType) {
            case 0:
                obj = this.context;
                // Core size 0 with a zero keep-alive lets the only worker thread exit once the
                // queue is empty.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new BackgroundTask((Context) obj, 1));
                return;
            default:
                obj = this.context;
                ProfileInstaller.writeProfile((Context) obj);
                return;
        }
    }
}
