package com.velvatra.filexplorer.files;

/**
 * The keyframes of one animation, tracking which of them holds the current progress.
 */
public interface KeyframesWrapper {
    boolean isEmpty();

    /** Moves to the keyframe holding progress; true when the animated value may have changed. */
    boolean updateProgress(float progress);

    Keyframe getCurrentKeyframe();

    float getStartProgress();

    float getEndProgress();

    /** True when the value for progress is the one computed last time. */
    boolean isCachedProgress(float progress);
}
