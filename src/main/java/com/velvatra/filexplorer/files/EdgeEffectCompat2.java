/*
 * Wraps EdgeEffect creation and pull calls so that a failing call degrades instead of throwing:
 * creation falls back to an EdgeEffect without attributes, a distance read falls back to zero, and
 * onPullDistance falls back to the older onPull call.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectCompat2 {

    public static EdgeEffect create(Context context, AttributeSet attrs) {
        try {
            CommonUtils.doNothing();
            return EdgeEffectFactory.create(context, attrs);
        } catch (Throwable t) {
            // Fall back to an EdgeEffect without attributes.
            return new EdgeEffect(context);
        }
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        } catch (Throwable ignored) {
            return 0f;
        }
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        try {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        } catch (Throwable ignored) {
            // When onPullDistance throws, the pull is still applied through onPull, and 0 is
            // returned as the consumed distance.
            edgeEffect.onPull(deltaDistance, displacement);
        }
        return 0f;
    }
}
