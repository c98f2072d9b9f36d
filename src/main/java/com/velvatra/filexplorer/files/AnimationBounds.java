/*
 * Holds the lower and upper limits of a window insets animation as AndroidX Insets, taken either
 * from a platform WindowInsetsAnimation.Bounds or from two Insets given directly.
 */
package com.velvatra.filexplorer.files;

import androidx.core.graphics.Insets;

import android.view.WindowInsetsAnimation;

public final class AnimationBounds {
    public final Insets lowerInsets;
    public final Insets upperInsets;

    /**
     * Both platform bounds are converted, so readers get compat Insets from either constructor.
     */
    public AnimationBounds(WindowInsetsAnimation.Bounds bounds) {
        this.lowerInsets = Insets.toCompatInsets(bounds.getLowerBound());
        this.upperInsets = Insets.toCompatInsets(bounds.getUpperBound());
    }

    public AnimationBounds(Insets insets, Insets insets2) {
        this.lowerInsets = insets;
        this.upperInsets = insets2;
    }

    @Override
    public final String toString() {
        return "Bounds{lower=" + this.lowerInsets + " upper=" + this.upperInsets + "}";
    }
}
