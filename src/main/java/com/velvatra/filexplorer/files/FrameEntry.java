package com.velvatra.filexplorer.files;

/**
 * An entry read through FrameInfoReader: a flag and a count.
 */
public class FrameEntry {
    public boolean enabled;
    public int frameCount;

    public FrameEntry(boolean enabled, int frameCount) {
        this.enabled = enabled;
        this.frameCount = frameCount;
    }
}
