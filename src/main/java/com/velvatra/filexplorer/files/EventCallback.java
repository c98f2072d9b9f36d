package com.velvatra.filexplorer.files;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the Handler of the main thread, on which main-thread work is posted.
 */
public class EventCallback {
    public final Object handler = new Handler(Looper.getMainLooper());
}
