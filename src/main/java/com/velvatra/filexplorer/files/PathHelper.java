package com.velvatra.filexplorer.files;

import java.io.File;

/**
 * Builds path strings.
 */
public final class PathHelper {
    private PathHelper() {
    }

    /** Appends the folder's path and then suffix (e.g. "/.ZIP") to builder, and returns its text. */
    public static String append(File folder, StringBuilder builder, String suffix) {
        builder.append(folder);
        builder.append(suffix);
        return builder.toString();
    }
}
