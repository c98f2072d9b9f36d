/*
 * Options table of the JSON keys "nm", "hd" and "it" for Lottie's JsonReader.
 */
package com.velvatra.filexplorer.files;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class EventKeys
{
    public static final JsonReader.Options KEYS;

    static {
        KEYS = JsonReader.Options.of("nm", "hd", "it");
    }
}
