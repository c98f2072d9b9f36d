package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target for a bitmap that hands the loaded bitmap to onResult. The bitmap is kept by
 * whoever receives it, so clearing the load has nothing to take back.
 */
public abstract class ImageTarget extends CustomTarget<Bitmap> {
    /** Receives the loaded bitmap. */
    public abstract void onResult(Object resource);

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        onResult(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
