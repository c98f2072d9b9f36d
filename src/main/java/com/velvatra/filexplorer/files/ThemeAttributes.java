/*
 * Holds two static tables of attribute resource IDs, one of two entries and one of seven; the
 * class itself has no methods.
 */
package com.velvatra.filexplorer.files;

public abstract class ThemeAttributes {
    public static final int[] themeAttrIds = new int[]{
            2130969264,
            2130969707
    };
    public static final int[] styleableAttrIds = new int[]{
            16842931,
            2130969276,
            2130969277,
            2130969278,
            2130969327,
            2130969337,
            2130969339
    };
}
