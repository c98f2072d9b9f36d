package com.velvatra.filexplorer.files;

/**
 * Display Gesture mode enumeration.
 * <p>
 * You can define what the gesture will be used for.
 */

public enum GestureMode {
    /**
     * All gesture mode
     */
    ALL,
    /**
     * Scroll gesture mode (for pan)
     */
    SCROLL,
    /**
     * Zoom gesture mode
     */
    ZOOM,
    /**
     * None gesture
     */
    NONE
}
