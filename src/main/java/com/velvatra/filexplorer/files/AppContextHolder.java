package com.velvatra.filexplorer.files;

import android.content.Context;

/**
 * Holds the application context that a cache directory is made under.
 */
public class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
