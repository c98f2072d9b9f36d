package com.velvatra.filexplorer.files;

/**
 * How an image is fitted into its area: by the area's width, by its height, wholly inside it, or
 * covering it (ScaleCalculator); NONE keeps the configured minimum zoom.
 */
public enum ScaleType {
    HORIZONTAL,
    VERTICAL,
    INSIDE,
    OUTSIDE,
    NONE
}
