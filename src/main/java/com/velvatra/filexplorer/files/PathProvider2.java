package com.velvatra.filexplorer.files;

import android.graphics.Path;

/**
 * Makes the path that connects two points.
 */
public abstract class PathProvider2 {
    public abstract Path getPath(float startX, float startY, float endX, float endY);
}
