package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * The outcome of loading an image for the crop view: the bitmap with the sample size it was
 * decoded at and the degrees it must be turned by, or the error that stopped the load.
 */
public final class CropResult {
    public final Uri uri;
    public final Bitmap bitmap;
    public final int sampleSize;
    public final int rotation;
    public final Exception error;

    public CropResult(Uri uri, Bitmap bitmap, int sampleSize, int rotation) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.sampleSize = sampleSize;
        this.rotation = rotation;
        this.error = null;
    }

    public CropResult(Uri uri, Exception error) {
        this.uri = uri;
        this.bitmap = null;
        this.sampleSize = 0;
        this.rotation = 0;
        this.error = error;
    }
}
