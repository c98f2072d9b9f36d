/*
 * A BitmapTarget whose accept ignores every bitmap it is given.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;

public final class NoOpBitmapTarget extends BitmapTarget {
    @Override
    public final void accept(Bitmap bitmap) {
    }
}
