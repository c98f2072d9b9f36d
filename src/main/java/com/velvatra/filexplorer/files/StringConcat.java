package com.velvatra.filexplorer.files;

/**
 * Joins a text and a number, as the duration formatters do for a leading zero: ("0", 5) gives
 * "05".
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String text, long number) {
        return new StringBuilder(text).append(number).toString();
    }

    public static String concatLong(String text, long number) {
        return concat(text, number);
    }
}
