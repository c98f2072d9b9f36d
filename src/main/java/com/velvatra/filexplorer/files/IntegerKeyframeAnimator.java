/*
 * Keyframe animation over Integer values. getValue delegates to getIntValue. That method first
 * lets an installed value callback supply the value. Otherwise it interpolates between the
 * keyframe's start and end integers.
 */
package com.velvatra.filexplorer.files;

import java.util.List;

public final class IntegerKeyframeAnimator extends KeyframeAnimation {
    public IntegerKeyframeAnimator(List keyframes) {
        super(keyframes);
    }

    public final int getIntValue(Keyframe keyframe, float keyframeProgress) {
        // Both ends must be present. Null ends are reported as an IllegalStateException before any
        // callback is consulted.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        KeyframeValueCallback eventCallback = this.valueCallback;
        Object startValue = keyframe.startValue;
        if (eventCallback != null) {
            Integer value = (Integer) eventCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, (Integer) startValue, (Integer) keyframe.endValue, keyframeProgress, getLinearKeyframeProgress(), this.progress);
            // If the callback returns null, the value falls through to the default interpolation.
            if (value != null) {
                return value;
            }
        }
        // Progress is clamped before lerp, so an overshoot such as 1.3 becomes 1.0 and -0.2
        // becomes 0.0.
        float progress = MathUtils.clamp(keyframeProgress, 0.0f, 1.0f);
        return ErrorUtils.lerp(((Integer) startValue).intValue(), progress, ((Integer) keyframe.endValue).intValue());
    }

    @Override // com.velvatra.filexplorer.files.KeyframeAnimation
    public final Object getValue(Keyframe keyframe, float keyframeProgress) {
        return getIntValue(keyframe, keyframeProgress);
    }
}
