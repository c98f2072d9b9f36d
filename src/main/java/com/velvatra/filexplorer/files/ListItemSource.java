/*
 * Gives the animated float by blending the current keyframe's two values at its eased progress,
 * unless a value callback supplies a replacement.
 */
package com.velvatra.filexplorer.files;

import java.util.List;

/**
 * An animated float: the value runs in a straight line from the keyframe's start value to its
 * end value.
 */
public final class ListItemSource extends KeyframeAnimation {
    public ListItemSource(List keyframes) {
        super(keyframes);
    }

    @Override
    public final Object getValue(Keyframe keyframe, float keyframeProgress) {
        // Both values are required; a keyframe that still has no end value fails here.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        float start = ((Number) keyframe.startValue).floatValue();
        float end = ((Number) keyframe.endValue).floatValue();
        if (valueCallback != null) {
            Object value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress, getLinearKeyframeProgress(), progress);
            // A non-null callback result wins; null falls back to the linear blend below.
            if (value != null) {
                return value;
            }
        }
        // For example, start 10, end 30 and progress 0.25 give 10 + 0.25 * 20 = 15.
        return start + keyframeProgress * (end - start);
    }
}
