package com.velvatra.filexplorer.files;

import android.graphics.PointF;

/**
 * Numeric helpers for the animation code.
 */
public abstract class MathUtils {
    /** Shared scratch point; only for use on the main thread, and not to be kept across calls. */
    public static final PointF tempPoint = new PointF();

    /** value wrapped into [0, length): -10 with length 100 gives 90, 250 gives 50. */
    public static float wrap(float value, float length) {
        return (float) (value - length * Math.floor(value / length));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
