package com.velvatra.filexplorer.files;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadExecutorHolder {
    /**
     * Built once at class load, wrapping a Handler bound to the main looper.
     */
    public static final HandlerExecutor mainExecutor = new HandlerExecutor(new Handler(Looper.getMainLooper()));
}
