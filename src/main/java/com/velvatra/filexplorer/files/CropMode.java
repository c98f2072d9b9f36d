package com.velvatra.filexplorer.files;

/** How an image may be moved within its bounds: kept NORMAL inside them, or not limited (NONE). */
public enum CropMode {
    NORMAL,
    NONE
}
