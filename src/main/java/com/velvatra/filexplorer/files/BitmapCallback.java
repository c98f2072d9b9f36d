/*
 * Callback receiving each loaded Bitmap with its Glide BitmapPool, plus a separate no-argument
 * onComplete.
 */
package com.velvatra.filexplorer.files;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onComplete();

    void onBitmapLoaded(Bitmap bitmap, BitmapPool recycler);
}
