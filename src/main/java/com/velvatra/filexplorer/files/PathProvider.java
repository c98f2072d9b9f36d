/*
 * Lottie drawing content that can also hand out an android.graphics.Path through getPath.
 */
package com.velvatra.filexplorer.files;

import com.airbnb.lottie.animation.content.Content;

import android.graphics.Path;

public interface PathProvider extends Content {
    Path getPath();
}
