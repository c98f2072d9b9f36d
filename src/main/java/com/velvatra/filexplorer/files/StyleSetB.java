package com.velvatra.filexplorer.files;

import java.util.List;

/**
 * An animatable float value, as parsed: its keyframes, played by a float animation.
 */
public final class StyleSetB implements Transformer2 {
    public final List keyframes;

    public StyleSetB(List keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public final List getKeyframes() {
        return keyframes;
    }

    @Override
    public final boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic());
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        return new ListItemSource(keyframes);
    }
}
