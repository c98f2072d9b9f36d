/*
 * Forwards straight to the platform Window method, which exists only from API level 30, so callers
 * must check the level first.
 */
package com.velvatra.filexplorer.files;

import android.view.Window;

public abstract class WindowCompat {
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
