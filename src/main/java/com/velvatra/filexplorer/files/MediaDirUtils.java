/*
 * Returns the app's external media directories from the context, one per storage volume.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;

import java.io.File;

public abstract class MediaDirUtils {
    public static File[] getMediaDirs(Context context) {
        return context.getExternalMediaDirs();
    }
}
