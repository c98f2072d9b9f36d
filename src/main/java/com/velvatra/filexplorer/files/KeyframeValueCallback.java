package com.velvatra.filexplorer.files;

/**
 * Replaces the value an animation would compute: given the current keyframe's frames and values
 * and the progress, it returns the value to use, or null to keep the computed one.
 */
public interface KeyframeValueCallback {
    Object getValueInternal(float startFrame, Float endFrame, Object startValue, Object endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress);
}
