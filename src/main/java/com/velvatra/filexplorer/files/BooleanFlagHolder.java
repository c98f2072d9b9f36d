package com.velvatra.filexplorer.files;

/**
 * Immutable holder; the flag cannot change after construction.
 */
public final class BooleanFlagHolder {
    public final boolean enabled;

    public BooleanFlagHolder(boolean z) {
        this.enabled = z;
    }

    // The second argument is not used.
    public BooleanFlagHolder(boolean z, int unused) {
        this.enabled = z;
    }
}
