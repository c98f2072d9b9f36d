/*
 * Holds two static RectF instances shared across the process for reuse as temporary rectangles, so
 * code using them sees each other's writes.
 */
package com.velvatra.filexplorer.files;

import android.graphics.RectF;

public abstract class RectCache {
    public static final RectF tempRect = new RectF();
    public static final RectF tempRectBuffer = new RectF();
}
