package com.velvatra.filexplorer.files;

import android.graphics.drawable.Icon;
import android.net.Uri;

/**
 * Utility class for working with Android Adaptive Icons.
 */
public abstract class IconUtils {

    /**
     * Creates an adaptive icon from the given content Uri.
     *
     * @param uri The Uri of the image to be used as the adaptive icon.
     * @return The created Icon object.
     */
    public static Icon createAdaptiveIcon(Uri uri) {
        // createWithAdaptiveBitmapContentUri requires API level 30 or higher.
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }
}
