/*
 * Turns two separately keyframed scalar properties into one point animation. createAnimation
 * builds a child animation for each axis that is present, forwards each progress change to both
 * children, and reads them into one reused PointF. An absent axis reads as 0.
 */
package com.velvatra.filexplorer.files;

import android.graphics.PointF;
import java.util.List;

/**
 * A point animated as two separate values, x and y. It has no keyframes of its own; its animation
 * plays both and combines them.
 */
public final class SplitProperty implements Transformer2 {
    public final StyleSetB xAnimation;
    public final StyleSetB yAnimation;

    public SplitProperty(StyleSetB xAnimation, StyleSetB yAnimation) {
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
    }

    @Override
    public final List getKeyframes() {
        // Throws unconditionally, so callers must read the x and y properties' own keyframes
        // instead.
        throw new UnsupportedOperationException("A split property has separate x and y keyframes.");
    }

    @Override
    public final boolean isStatic() {
        // A missing axis counts as static, so the pair is static only when every present axis is.
        return (xAnimation == null || xAnimation.isStatic()) && (yAnimation == null || yAnimation.isStatic());
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        final BaseKeyframeAnimation x = xAnimation != null ? xAnimation.createAnimation() : null;
        final BaseKeyframeAnimation y = yAnimation != null ? yAnimation.createAnimation() : null;
        return new BaseKeyframeAnimation() {
            // getValue refills and returns this same PointF each time, so a kept reference changes
            // with later reads.
            private final PointF point = new PointF();

            @Override
            public void setProgress(float progress) {
                if (x != null) {
                    x.setProgress(progress);
                }
                if (y != null) {
                    y.setProgress(progress);
                }
                // The children move first, so a value read once the base records the progress
                // already reflects it.
                super.setProgress(progress);
            }

            @Override
            public Object getValue() {
                point.set(x != null ? ((Number) x.getValue()).floatValue() : 0f, y != null ? ((Number) y.getValue()).floatValue() : 0f);
                return point;
            }
        };
    }
}
