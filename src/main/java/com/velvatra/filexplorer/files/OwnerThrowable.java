package com.velvatra.filexplorer.files;

/**
 * Cause appended at the end of an exception's cause chain to record which object the failure
 * happened in.
 */
public final class OwnerThrowable extends Throwable {
    public final Object owner;

    public OwnerThrowable(Object owner) {
        super("Failed in " + owner, null, false, false);
        this.owner = owner;
    }
}
