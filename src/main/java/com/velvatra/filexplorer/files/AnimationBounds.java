package com.velvatra.filexplorer.files;

import android.view.WindowInsetsAnimation;

public final class AnimationBounds {
    public final InsetValues lowerInsets;
    public final InsetValues upperInsets;

    /**
     * Lower and upper inset values are converted once, at construction.
     */
    public AnimationBounds(WindowInsetsAnimation.Bounds bounds) {
        this.lowerInsets = InsetValues.fromPlatform(bounds.getLowerBound());
        this.upperInsets = InsetValues.fromPlatform(bounds.getUpperBound());
    }

    public AnimationBounds(InsetValues insets, InsetValues insets2) {
        this.lowerInsets = insets;
        this.upperInsets = insets2;
    }

    @Override
    public final String toString() {
        return "Bounds{lower=" + this.lowerInsets + " upper=" + this.upperInsets + "}";
    }
}
