package com.velvatra.filexplorer.files;

import android.content.Context;

/**
 * The constraint trackers shared by the work controllers, made once for the application.
 */
public final class BufferSource {
    private static BufferSource instance;

    public final Object networkTracker;

    private BufferSource(Context context, TaskExecutor taskExecutor) {
        this.networkTracker = new NetworkStateTracker(context, taskExecutor);
    }

    public static synchronized BufferSource getInstance(Context context, TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new BufferSource(context.getApplicationContext(), taskExecutor);
        }
        return instance;
    }
}
