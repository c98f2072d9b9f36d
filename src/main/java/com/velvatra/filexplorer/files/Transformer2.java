package com.velvatra.filexplorer.files;

import java.util.List;

/**
 * An animatable value as parsed: its keyframes, whether it is static, and a new animation that
 * plays it.
 */
public interface Transformer2 {
    List getKeyframes();

    boolean isStatic();

    BaseKeyframeAnimation createAnimation();
}
