package com.velvatra.filexplorer.files;

/**
 * Gesture state, one mode at a time.
 */
public enum TouchMode {
    NONE,
    DRAG,
    ZOOM
}
