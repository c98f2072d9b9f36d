/*
 * Abstract Android Binder base that also implements ServiceInterface, with a zero constant.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import android.graphics.Bitmap;

public abstract class BitmapResizeTransform implements Transformation {
    public abstract Bitmap transformBitmap(BitmapPool recyclern, Bitmap bitmap, int i, int i2);

    @Override // com.bumptech.glide.load.Transformation
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool recyclern = Glide.get(context).getBitmapPool();
        Bitmap inBitmap = (Bitmap) resource.get();
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, which isValidDimensions accepts. For
        // example, a 640x480 input requested at SIZE_ORIGINAL x 100 reaches transformBitmap as
        // 640x100.
        Bitmap bitmapResize = transformBitmap(recyclern, inBitmap, outWidth == Integer.MIN_VALUE ? inBitmap.getWidth() : outWidth, outHeight == Integer.MIN_VALUE ? inBitmap.getHeight() : outHeight);
        // If the subclass returns the input bitmap, the incoming resource is returned as is, so
        // that bitmap is not wrapped in a second resource.
        return !inBitmap.equals(bitmapResize) ? BitmapResource.obtain(bitmapResize, recyclern) : resource;
    }
}
