package com.velvatra.filexplorer.files;

import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * Scratch objects that path building reuses instead of allocating; for main-thread use, and not to
 * be kept across calls.
 */
public final class PathState {
    public final Path path = new Path();
    public final PathMeasure pathMeasure = new PathMeasure();
}
