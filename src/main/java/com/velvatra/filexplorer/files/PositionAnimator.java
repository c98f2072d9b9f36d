package com.velvatra.filexplorer.files;

/** The animator a PositionAnimatorProvider hands out for its view's position changes. */
public class PositionAnimator {
}
