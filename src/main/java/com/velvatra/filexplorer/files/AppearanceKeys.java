/*
 * Holds two prepared JSON key option sets, one for "ef" and one for "nm" then "v", plus five
 * public style fields that start null.
 */
package com.velvatra.filexplorer.files;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class AppearanceKeys {

    public static final JsonReader.Options efKey = JsonReader.Options.of("ef");
    public static final JsonReader.Options nmvKey = JsonReader.Options.of("nm", "v");

    public StyleSetA headerStyle;
    public StyleSetB bodyStyle;
    public StyleSetB titleStyle, captionStyle, footerStyle;

    public AppearanceKeys() {
    }

}
