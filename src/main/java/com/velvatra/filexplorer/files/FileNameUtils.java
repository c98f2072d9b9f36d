package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.io.File;

/**
 * Small string builders for file names and paths, and for the leading zero of duration texts.
 * The builder-taking forms append to the caller's builder and return all of its contents.
 */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    /** ("0", 5) gives "05". */
    public static String concat(String text, long number) {
        return new StringBuilder(text).append(number).toString();
    }

    public static String concatLong(String text, long number) {
        return concat(text, number);
    }

    /** A folder's path followed by suffix: (/sdcard/App, "/.ZIP") gives "/sdcard/App/.ZIP". */
    public static String appendFilePath(File file, StringBuilder builder, String suffix) {
        builder.append(file);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendFourStrings(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        return builder.toString();
    }

    /** The builder (usually a folder path ending in "/") followed by the status file's name. */
    public static String appendWpFileName(Wp_Status_Pojo status, StringBuilder builder) {
        builder.append(status.getWp_file_name());
        return builder.toString();
    }
}
