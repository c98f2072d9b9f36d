package com.velvatra.filexplorer.files;

import android.view.View;
import android.view.Window;

/**
 * Controls how a window's system bars look, through the flags of its decor view. Subclasses choose
 * what a light bar means for them.
 */
public abstract class WindowBase {
    public final Window window;
    public final View decorView;

    public WindowBase(Window window, View decorView) {
        this.window = window;
        this.decorView = decorView;
    }

    /** Draws the bar light (with dark icons) or not. */
    public abstract void setLightStatusBar(boolean light);

    public void addSystemUiFlag(int flag) {
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flag);
    }

    public void removeSystemUiFlag(int flag) {
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }
}
