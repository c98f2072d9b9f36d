/*
 * Tracks which keyframe of a list is active for a given animation progress. updateProgress keeps
 * the current keyframe while progress stays inside its start-inclusive, end-exclusive range and
 * otherwise looks one up with findKeyframe. isCachedProgress reports repeat calls, and the list
 * must not be empty.
 */
package com.velvatra.filexplorer.files;

import java.util.List;

public final class KeyframeTrack implements KeyframesWrapper {
    public Keyframe previousKeyframe = null;
    public float lastProgress = -1.0f;
    public final List keyframes;
    public Keyframe currentKeyframe;

    public KeyframeTrack(List list) {
        this.keyframes = list;
        this.currentKeyframe = findKeyframe(0.0f);
    }

    /**
     * Checks the last keyframe first, then scans down from the second-to-last to index 1, skipping
     * the current one; any other progress, including below the start, falls back to the first
     * keyframe.
     */
    public final Keyframe findKeyframe(float f) {
        List list = this.keyframes;
        Keyframe keyframe = (Keyframe) list.get(list.size() - 1);
        if (f >= keyframe.getStartProgress()) {
            return keyframe;
        }
        for (int size = this.keyframes.size() - 2; size >= 1; size--) {
            Keyframe keyframe2 = (Keyframe) this.keyframes.get(size);
            if (this.currentKeyframe != keyframe2 && f >= keyframe2.getStartProgress() && f < keyframe2.getEndProgress()) {
                return keyframe2;
            }
        }
        return (Keyframe) this.keyframes.get(0);
    }

    @Override
    public final float getEndProgress() {
        List list = this.keyframes;
        return ((Keyframe) list.get(list.size() - 1)).getEndProgress();
    }

    @Override
    public final Keyframe getCurrentKeyframe() {
        return this.currentKeyframe;
    }

    @Override
    public final float getStartProgress() {
        return ((Keyframe) this.keyframes.get(0)).getStartProgress();
    }

    /**
     * True only when the keyframe and progress both match the previous call; otherwise it records
     * them and returns false.
     */
    @Override
    public final boolean isCachedProgress(float f) {
        Keyframe keyframe = this.previousKeyframe;
        Keyframe keyframe2 = this.currentKeyframe;
        if (keyframe == keyframe2 && this.lastProgress == f) {
            return true;
        }
        this.previousKeyframe = keyframe2;
        this.lastProgress = f;
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    /**
     * Inside the current range it returns true unless that keyframe is static; leaving the range
     * picks a new keyframe and always returns true.
     */
    @Override
    public final boolean updateProgress(float f) {
        Keyframe keyframe = this.currentKeyframe;
        if (f >= keyframe.getStartProgress() && f < keyframe.getEndProgress()) {
            return !this.currentKeyframe.isStatic();
        }
        this.currentKeyframe = findKeyframe(f);
        return true;
    }
}
