/*
 * Holds one shared, fixed array of twelve integer attribute ids.
 */
package com.velvatra.filexplorer.files;

public abstract class ThemeAttributes2 {
    public static final int[] attrIds = {16842948, 16842987, 16842993, 2130969086, 2130969087, 2130969088, 2130969089,
            2130969090, 2130969275, 2130969613, 2130969673, 2130969688};
}
