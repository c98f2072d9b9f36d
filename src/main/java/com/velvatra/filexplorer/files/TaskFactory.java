/*
 * Holds size keyframes and builds their animation: createAnimation returns a KeyframeAnimation
 * whose getValue blends each keyframe's start and end PointF, unless a value callback supplies a
 * value first.
 */
package com.velvatra.filexplorer.files;

import android.graphics.PointF;

import java.util.List;

/**
 * An animated size: keyframes whose values are PointF (width in x, height in y). Its animation
 * runs each keyframe in a straight line from the start size to the end size.
 */
public final class TaskFactory implements Transformer2 {
    public final List keyframes;

    public TaskFactory(List keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // Static only when there is a single keyframe that is itself static; an empty list gives
        // false.
        return keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic();
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        return new KeyframeAnimation(keyframes) {
            // One PointF is reused for every value, so a caller that keeps a returned value sees
            // it change on the next call.
            private final PointF point = new PointF();

            @Override
            public Object getValue(Keyframe keyframe, float keyframeProgress) {
                if (keyframe.startValue == null || keyframe.endValue == null) {
                    throw new IllegalStateException("Missing values for keyframe.");
                }
                PointF start = (PointF) keyframe.startValue;
                PointF end = (PointF) keyframe.endValue;
                // A non-null callback result wins; a null one falls through to the blend below.
                if (valueCallback != null) {
                    Object value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, start, end, keyframeProgress, getLinearKeyframeProgress(), progress);
                    if (value != null) {
                        return value;
                    }
                }
                // Each axis is blended on its own: start (10, 20), end (30, 60) and progress 0.25
                // give (15, 30).
                point.set(start.x + keyframeProgress * (end.x - start.x), start.y + keyframeProgress * (end.y - start.y));
                return point;
            }
        };
    }

    @Override
    public String toString() {
        return "TaskFactory{keyframes=" + keyframes + "}";
    }
}
