package com.velvatra.filexplorer.files;

public final class AppearanceKeys {

    /**
     * Built once and shared by all instances.
     */
    public static final NameList efKey = NameList.of("ef");
    public static final NameList nmvKey = NameList.of("nm", "v");

    public StyleSetA headerStyle;
    public StyleSetB bodyStyle;
    public StyleSetB titleStyle, captionStyle, footerStyle;

    public AppearanceKeys() {
    }

}
