/*
 * Picks the animation implementation by API level. On API 30 and later it wraps a platform
 * WindowInsetsAnimation; below that it uses InsetsAnimationImpl21 built from the same mask,
 * interpolator and duration.
 */
package com.velvatra.filexplorer.files;

import android.os.Build;
import android.view.WindowInsetsAnimation;
import android.view.animation.DecelerateInterpolator;

public final class WindowInsetsAnimationCompat {

    public InsetsAnimationImpl impl;

    public WindowInsetsAnimationCompat(int typeMask, DecelerateInterpolator decelerateInterpolator,
                                       long durationMillis) {
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsApi30.prepare();
            this.impl = new InsetsAnimationImpl30(
                    InsetsApi30.newAnimation(typeMask, decelerateInterpolator, durationMillis));
        } else {
            this.impl = new InsetsAnimationImpl21(typeMask, decelerateInterpolator, durationMillis);
        }
    }

    public WindowInsetsAnimationCompat(WindowInsetsAnimation impl) {
        // Chains with a zero mask, a null interpolator and a zero duration, then replaces impl
        // with the given platform animation on API 30 and later. Below 30, the impl from the
        // chained call stays.
        this(0, null, 0L);
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new InsetsAnimationImpl30(impl);
        }
    }
}
