package com.velvatra.filexplorer.files;

import java.util.List;

/**
 * An animated value made of keyframes: the keyframe holding the current progress gives the value,
 * from its own progress eased by its interpolator. A value callback, when set, may replace the
 * computed value.
 */
public abstract class KeyframeAnimation extends BaseKeyframeAnimation {
    public final List keyframes;
    public KeyframeValueCallback valueCallback;
    public Keyframe currentKeyframe;
    public Object cachedValue;
    public float cachedProgress = -1f;

    public KeyframeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }

    public abstract Object getValue(Keyframe keyframe, float keyframeProgress);

    public final void setValueCallback(KeyframeValueCallback valueCallback) {
        this.valueCallback = valueCallback;
    }

    public final Keyframe getCurrentKeyframe() {
        Keyframe current = currentKeyframe;
        if (current != null && current.containsProgress(progress)) {
            return current;
        }
        Keyframe found = (Keyframe) keyframes.get(keyframes.size() - 1);
        if (progress < found.getStartProgress()) {
            for (int i = keyframes.size() - 1; i >= 0; i--) {
                found = (Keyframe) keyframes.get(i);
                if (found.containsProgress(progress)) {
                    break;
                }
            }
        }
        currentKeyframe = found;
        return found;
    }

    /** Progress through the current keyframe, 0 at its start and 1 at its end, without easing. */
    public final float getLinearKeyframeProgress() {
        Keyframe keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        float start = keyframe.getStartProgress();
        float end = keyframe.getEndProgress();
        if (end == start) {
            return 0f;
        }
        return (progress - start) / (end - start);
    }

    /** The linear keyframe progress eased by the keyframe's interpolator. */
    public final float getInterpolatedProgress() {
        Keyframe keyframe = getCurrentKeyframe();
        if (keyframe.isStatic() || keyframe.interpolator == null) {
            return 0f;
        }
        return keyframe.interpolator.getInterpolation(getLinearKeyframeProgress());
    }

    @Override
    public final Object getValue() {
        if (keyframes.isEmpty()) {
            return null;
        }
        if (valueCallback == null && cachedValue != null && cachedProgress == progress) {
            return cachedValue;
        }
        Object value = getValue(getCurrentKeyframe(), getInterpolatedProgress());
        cachedValue = value;
        cachedProgress = progress;
        return value;
    }
}
