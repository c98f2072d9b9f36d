/*
 * Lists the JSON keys read for a font entry, indexed by JsonReader.Options in this order.
 */
package com.velvatra.filexplorer.files;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class FontAttributeKeys {
    public static final JsonReader.Options fontKeys = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");
}
