package com.velvatra.filexplorer.files;

/**
 * Single-method interface for objects that can supply a PositionAnimator.
 */
public interface PositionAnimatorProvider {

    PositionAnimator getPositionAnimator();
}
