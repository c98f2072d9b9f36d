/*
 * Holds a view together with mutable width, height and edge fields that start at 0 for callers to
 * fill in; the constructor stores only the view.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

public final class ViewBounds {
    public final View view;
    public int width;
    public int height;
    public int top;
    public int right;
    public int bottom;
    public int left;

    public ViewBounds(View view) {
        this.view = view;
    }
}
