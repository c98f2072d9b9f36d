package com.velvatra.filexplorer.files;

/**
 * The state that a {@link SyncController} writes out when it flushes.
 */
public final class SyncTask {
    /** Whether the remote config runs in developer mode. */
    public boolean developerMode;
}
