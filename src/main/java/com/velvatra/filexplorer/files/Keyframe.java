package com.velvatra.filexplorer.files;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import com.airbnb.lottie.LottieComposition;

/**
 * One stretch of an animated value: from startValue at startFrame to endValue at endFrame, eased
 * by interpolator (or by interpolatorX and interpolatorY per axis). A keyframe without
 * interpolators is static and holds its value over the whole animation. Progress is the frame as
 * a fraction of the composition's frames.
 */
public class Keyframe {
    /** Marks startIntValue and endIntValue as not read yet. */
    public static final int UNSET_INT = 784923401;

    public final LottieComposition composition;
    public final Object startValue;
    public Object endValue;
    public final Interpolator interpolator;
    public final Interpolator interpolatorX;
    public final Interpolator interpolatorY;
    public final float startFrame;
    public Float endFrame;
    public PointF pathCp1;
    public PointF pathCp2;
    public int startIntValue = UNSET_INT;
    public int endIntValue = UNSET_INT;
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame, Interpolator interpolatorX, Interpolator interpolatorY) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.interpolatorX = interpolatorX;
        this.interpolatorY = interpolatorY;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /** A static keyframe holding value. */
    public Keyframe(Object value) {
        this(value, value);
    }

    /** A keyframe over the whole animation from startValue to endValue, without easing. */
    public Keyframe(Object startValue, Object endValue) {
        this(null, startValue, endValue, null, Float.MIN_VALUE, Float.MAX_VALUE, null, null);
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                endProgress = getStartProgress() + (endFrame - startFrame) / composition.getDurationFrames();
            }
        }
        return endProgress;
    }

    public final boolean isStatic() {
        return interpolator == null && interpolatorX == null && interpolatorY == null;
    }

    public final boolean containsProgress(float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    @Override
    public String toString() {
        return "Keyframe{startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
