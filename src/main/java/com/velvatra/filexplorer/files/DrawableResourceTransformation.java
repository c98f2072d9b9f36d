/*
 * Lets a bitmap Transformation work on a Drawable resource for Glide. transform turns the drawable
 * into a bitmap resource through AnimatableBase.toBitmap, using Glide's BitmapPool, and runs the
 * wrapped transformation on it. A changed result is wrapped back into a lazy drawable resource.
 * The disk cache key, equals and hashCode delegate only to the wrapped transformation, so two
 * instances that differ only in isRequired count as equal.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public final class DrawableResourceTransformation implements Transformation {
    public final Transformation transformation;
    public final boolean isRequired;

    public DrawableResourceTransformation(Transformation transformation, boolean isRequired) {
        this.transformation = transformation;
        this.isRequired = isRequired;
    }

    @Override
    public final Resource transform(
            Context context,
            Resource resource,
            int resourceWidth, int outHeight) {
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Drawable drawable = (Drawable) resource.get();
        Resource bitmapResource = AnimatableBase.toBitmap(
                bitmapPool, drawable, resourceWidth, outHeight);
        // A null bitmap resource means the drawable could not be converted. isRequired then
        // decides between throwing and passing the original resource through untouched.
        if (bitmapResource == null) {
            if (isRequired) {
                throw new IllegalArgumentException(
                        "Unable to convert " + drawable + " to a Bitmap");
            } else {
                return resource;
            }
        }

        Resource transformed = transformation.transform(
                context, bitmapResource, resourceWidth, outHeight);
        // If the wrapped transformation handed back the same bitmap resource, nothing was changed.
        // That intermediate bitmap is recycled, and the original drawable resource is returned
        // instead of a new wrapper.
        if (!transformed.equals(bitmapResource)) {
            return LazyBitmapDrawableResource.obtain(context.getResources(), transformed);
        } else {
            transformed.recycle();
            return resource;
        }
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        transformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof DrawableResourceTransformation) {
            DrawableResourceTransformation other = (DrawableResourceTransformation) o;
            return transformation.equals(other.transformation);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return transformation.hashCode();
    }
}
