/*
 * Two color spaces a value can be tagged with: sRGB or Display P3.
 */
package com.velvatra.filexplorer.files;

public enum ColorSpaceType {
    SRGB,
    DISPLAY_P3
}
