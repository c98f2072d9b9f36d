package com.velvatra.filexplorer.files;

/**
 * Shared state of the resource lookups done while binding image cells.
 */
public final class ResourceCompatState {
    /** Guards lookups that share cached resource state. */
    public static final Object LOCK = new Object();

    private ResourceCompatState() {
    }
}
