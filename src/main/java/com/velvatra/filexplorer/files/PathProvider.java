package com.velvatra.filexplorer.files;

import android.graphics.Path;

/**
 * A Fetcher that also exposes an android.graphics.Path.
 */
public interface PathProvider extends Fetcher {
    Path getPath();
}
