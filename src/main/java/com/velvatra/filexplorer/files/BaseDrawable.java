package com.velvatra.filexplorer.files;

import android.graphics.drawable.Drawable;

/**
 * A loaded drawable held as a resource. get hands out a new drawable from the held one's constant
 * state when it has one, so callers do not share the held drawable's state.
 */
public abstract class BaseDrawable {
    public final Drawable drawable;

    public BaseDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.drawable = drawable;
    }

    public final Drawable get() {
        Drawable.ConstantState state = drawable.getConstantState();
        return state == null ? drawable : state.newDrawable();
    }

    public abstract Class getDataClass();

    /** Approximate size in bytes. */
    public abstract int getSize();

    /** Prepares the drawable to be drawn, ahead of the first draw. */
    public abstract void initialize();

    /** Releases what the drawable holds; it must not be drawn afterwards. */
    public abstract void recycle();
}
