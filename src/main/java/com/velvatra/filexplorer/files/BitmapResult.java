package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;

/**
 * A decoded bitmap with one number about it: the sample size it was decoded at, or, for a bitmap
 * read with its EXIF orientation, the degrees it must be turned by.
 */
public final class BitmapResult {
    public final Bitmap bitmap;
    public final int sampleSize;

    public BitmapResult(Bitmap bitmap, int sampleSize) {
        this.bitmap = bitmap;
        this.sampleSize = sampleSize;
    }
}
