package com.velvatra.filexplorer.files;

import java.io.File;

/**
 * Builds path strings.
 */
public final class PathStrings {
    private PathStrings() {
    }

    /**
     * Appends the folder's path and then the suffix (e.g. "/.zipExtract") to the builder, and
     * returns the builder's whole text.
     */
    public static String appendPath(File folder, StringBuilder builder, String suffix) {
        builder.append(folder);
        builder.append(suffix);
        return builder.toString();
    }
}
