package com.velvatra.filexplorer.files.class_utillls;

import android.content.Context;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * File helpers shared by the list screens: storage roots, MIME types from file names, extensions
 * and human-readable sizes.
 */
public class file_Utils {

    /**
     * Root of the storage named by tab: "ExternalStorage" (the removable card's root, as the
     * storage screen calls it) or "InternalStorage". Returns "" when the device has no such
     * volume, so callers must check for an empty path.
     */
    public static String StoragePath(Context context, String tab) {
        return File_Storage_fun.StoragePath(tab, context);
    }

    /**
     * MIME type guessed from the extension of the last path segment, for example
     * "/x/a.JPG" gives "image/jpeg". A name without an extension, such as a folder, or an unknown
     * extension gives null.
     */
    public static String get_type_FilePath(String path) {
        if (path == null) {
            return null;
        }
        String extension = getFilenameExtension(new File(path).getName());
        if (extension.isEmpty()) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }

    /**
     * The part of the name after its last dot, without the dot: "a.tar.gz" gives "gz". A name
     * with no dot, or ending in a dot, gives "". A leading dot alone (".nomedia") is not an
     * extension.
     */
    public static String getFilenameExtension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        if (dot <= 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1);
    }

    /**
     * Size in 1024 steps with at most one decimal, for example 0 gives "0 B", 1536 gives
     * "1.5 KB" and 5242880 gives "5 MB".
     */
    public static String formateSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = (int) (Math.log10(size) / Math.log10(1024));
        if (group >= units.length) {
            group = units.length - 1;
        }
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /**
     * True when a second, mounted storage volume (a removable card) is present next to the
     * primary one.
     */
    public static boolean sd_card_memory_available(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs == null) {
            return false;
        }
        for (int i = 1; i < dirs.length; i++) {
            File dir = dirs[i];
            if (dir != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                return true;
            }
        }
        return false;
    }
}
