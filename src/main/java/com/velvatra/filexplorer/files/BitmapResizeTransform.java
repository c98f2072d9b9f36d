package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;

public abstract class BitmapResizeTransform implements Transformation {
    public abstract Bitmap transformBitmap(BitmapRecycler recyclern, Bitmap bitmap, int i, int i2);

    @Override // com.velvatra.filexplorer.files.Transformation
    public final ResultValue transform(GlideContext context, ResultValue resource, int outWidth, int outHeight) {
        if (!DimensionUtils.isValid(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapRecycler recyclern = com.bumptech.glide.a.a(context).a_4;
        Bitmap inBitmap = (Bitmap) resource.get();
        // Integer.MIN_VALUE (Target.SIZE_ORIGINAL) keeps the input's own size, so a 640x480 bitmap
        // is passed as 640 and 480.
        Bitmap bitmapResize = transformBitmap(recyclern, inBitmap, outWidth == Integer.MIN_VALUE ? inBitmap.getWidth() : outWidth, outHeight == Integer.MIN_VALUE ? inBitmap.getHeight() : outHeight);
        // A new resource is wrapped only when the subclass returned a different bitmap; returning
        // the input hands back the original resource.
        return !inBitmap.equals(bitmapResize) ? TransportConfig.of(bitmapResize, recyclern) : resource;
    }
}
