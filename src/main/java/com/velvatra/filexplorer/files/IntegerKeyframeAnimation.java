/*
 * Produces integer values for a keyframe animation by linear interpolation between a keyframe's
 * start and end values, unless a value callback supplies its own value.
 */
package com.velvatra.filexplorer.files;

import android.graphics.PointF;

import java.util.List;

public final class IntegerKeyframeAnimation extends KeyframeAnimation {
    public IntegerKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public final Object getValue(Keyframe keyframe, float f) {
        return Integer.valueOf(getIntValue(keyframe, f));
    }

    public final int getIntValue(Keyframe keyframe, float f) {
        // Both ends are required, and a null one throws IllegalStateException.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        KeyframeValueCallback callback = this.valueCallback;
        Object start = keyframe.startValue;
        if (callback != null) {
            Integer a = (Integer) callback.getValueInternal(keyframe.startFrame, keyframe.endFrame, (Integer) start, (Integer) keyframe.endValue, f, getInterpolatedProgress(), this.progress);
            // A null result from the callback falls back to plain interpolation.
            if (a != null) {
                return a;
            }
        }
        // 784923401 marks a cached int value that has not been set yet
        if (keyframe.startIntValue == 784923401) {
            keyframe.startIntValue = (Integer) start;
        }
        int i2 = keyframe.startIntValue;
        if (keyframe.endIntValue == 784923401) {
            keyframe.endIntValue = (Integer) keyframe.endValue;
        }
        int i3 = keyframe.endIntValue;
        PointF point = MathUtils.tempPoint;
        // Example: start 10, end 30 and f 0.25 give 0.25*20+10 = 15; the cast truncates, so 0 to 5
        // at f 0.5 gives 2.
        return (int) (f * (i3 - i2) + i2);
    }
}
