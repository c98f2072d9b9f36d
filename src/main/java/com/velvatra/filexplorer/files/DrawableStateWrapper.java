/*
 * Wraps an ImageState as a Drawable.ConstantState so the platform can create new drawables from
 * it. Both newDrawable overloads build an ImageDrawable from this wrapper and ignore the
 * Resources, and no changing configurations are reported.
 */
package com.velvatra.filexplorer.files;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableStateWrapper extends Drawable.ConstantState {
    public final ImageState state;

    public DrawableStateWrapper(ImageState state) {
        this.state = state;
    }

    @Override
    public final Drawable newDrawable() {
        return new ImageDrawable(this);
    }

    @Override
    public final Drawable newDrawable(Resources wrapper) {
        return new ImageDrawable(this);
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }
}
