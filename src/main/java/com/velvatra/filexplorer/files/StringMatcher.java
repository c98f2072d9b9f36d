package com.velvatra.filexplorer.files;

/**
 * String tests used when matching MIME types and names.
 */
public final class StringMatcher {
    private StringMatcher() {
    }

    /** True when other occurs in text; a null text contains nothing. */
    public static boolean contains(String text, String other) {
        return text != null && other != null && text.contains(other);
    }
}
