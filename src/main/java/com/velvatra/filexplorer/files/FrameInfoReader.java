package com.velvatra.filexplorer.files;

/**
 * Reads the two attributes of an entry a reader is built for: its flag and its count.
 */
public interface FrameInfoReader {
    boolean isEnabled(Object entry);

    int getFrameCount(Object entry);
}
