package com.velvatra.filexplorer.files;

/** String building for FileListAdapter's messages and time labels. */
public final class ConcatUtils {
    private ConcatUtils() {
    }

    /** prefix, number and suffix in one string: ("a ", 3, " b") gives "a 3 b". */
    public static String concatInt(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }

    /** prefix followed by number: ("0", 5) gives "05". */
    public static String concatLong(String prefix, long number) {
        return prefix + number;
    }
}
