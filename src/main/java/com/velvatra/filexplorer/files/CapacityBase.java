package com.velvatra.filexplorer.files;

/**
 * Passes the capacity through to the ring buffer.
 */
public abstract class CapacityBase extends PaddedRingBase {
    public CapacityBase(int capacity) {
        super(capacity);
    }
}
