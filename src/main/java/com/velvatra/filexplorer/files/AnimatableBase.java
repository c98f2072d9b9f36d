package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Common base of several helper classes, and the owner of the debug-name helpers they share.
 */
public abstract class AnimatableBase {

    /** The identity hash of obj in hex, as it appears after '@' in a debug name. */
    public static String describe(Object obj) {
        return DebugStrings.identityOf(obj);
    }

    /** The object a helper was made for, when it was made for one (null otherwise). */
    public Object tag;

    protected AnimatableBase() {
    }

    protected AnimatableBase(Object tag) {
        this.tag = tag;
    }

    /**
     * drawable as a bitmap resource of width x height (Integer.MIN_VALUE: the drawable's own
     * size). A BitmapDrawable hands over its own bitmap, which the resource never recycles; any
     * other drawable is drawn onto a bitmap taken from bitmapPool. Animated drawables, and
     * drawables without a size when none is asked for, give null.
     */
    public static Resource toBitmap(BitmapPool bitmapPool, Drawable drawable, int width, int height) {
        Drawable current = drawable.getCurrent();
        if (current instanceof BitmapDrawable) {
            return BitmapResource.obtain(((BitmapDrawable) current).getBitmap(), new BitmapPoolAdapter());
        }
        if (current instanceof Animatable) {
            return null;
        }
        int targetWidth = width == Integer.MIN_VALUE ? current.getIntrinsicWidth() : width;
        int targetHeight = height == Integer.MIN_VALUE ? current.getIntrinsicHeight() : height;
        if (targetWidth <= 0 || targetHeight <= 0) {
            return null;
        }
        Bitmap bitmap = bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        current.setBounds(0, 0, targetWidth, targetHeight);
        current.draw(canvas);
        canvas.setBitmap(null);
        return BitmapResource.obtain(bitmap, bitmapPool);
    }
}
