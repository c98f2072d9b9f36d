/*
 * Exposes a held Glide resource and whether it is ready for use.
 */
package com.velvatra.filexplorer.files;

import com.bumptech.glide.load.engine.Resource;

public interface StateHolder {
    Resource getState();

    boolean isReady();
}
