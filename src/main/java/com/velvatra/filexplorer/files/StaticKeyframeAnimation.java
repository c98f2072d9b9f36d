package com.velvatra.filexplorer.files;

import java.util.List;

/**
 * An animated value that never changes: the start value of its single keyframe, whatever the
 * progress.
 */
public final class StaticKeyframeAnimation extends BaseKeyframeAnimation {
    public final List keyframes;
    public final int kind;

    public StaticKeyframeAnimation(List keyframes, int kind) {
        this.keyframes = keyframes;
        this.kind = kind;
    }

    @Override
    public final void setProgress(float progress) {
        // The value does not depend on progress, so listeners are not told.
        this.progress = progress;
    }

    @Override
    public final Object getValue() {
        return ((Keyframe) keyframes.get(0)).startValue;
    }
}
