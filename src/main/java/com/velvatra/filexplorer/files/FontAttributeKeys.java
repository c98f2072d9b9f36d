package com.velvatra.filexplorer.files;

public abstract class FontAttributeKeys {
    /**
     * A single shared list of four key names in fixed order.
     */
    public static final NameList fontKeys = NameList.of("fFamily", "fName", "fStyle", "ascent");
}
