/*
 * Holds two strings in final fields; the constructor names them tag and description.
 */
package com.velvatra.filexplorer.files;

/**
 * A pair of strings.
 */
public final class StringPair2 {
    public final String first;
    public final String second;

    public StringPair2(String tag, String description) {
        this.first = tag;
        this.second = description;
    }
}
