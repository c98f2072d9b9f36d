package com.velvatra.filexplorer.files;

/**
 * Base of pooled items; each has a fixed index in its pool.
 */
public abstract class SlotBase {
    public final int index;

    public SlotBase(int index) {
        this.index = index;
    }
}
