package com.velvatra.filexplorer.files;

/**
 * Told when an animation's value has changed, so whatever was drawn from it is stale.
 */
public interface AnimationUpdateListener {
    void invalidate();
}
