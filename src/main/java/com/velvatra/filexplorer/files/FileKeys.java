/*
 * Lottie JsonReader options matching the keys nm, mm and hd to indices 0, 1 and 2.
 */
package com.velvatra.filexplorer.files;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class FileKeys {
    public static final JsonReader.Options KEYS = JsonReader.Options.of(new String[]{"nm", "mm", "hd"});

}
