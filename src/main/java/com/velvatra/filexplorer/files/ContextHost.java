package com.velvatra.filexplorer.files;

import android.content.Context;

/**
 * Holds the application context that broadcast registrations register their receivers with.
 */
public final class ContextHost {
    public final Context context;

    public ContextHost(Context context) {
        this.context = context.getApplicationContext();
    }
}
