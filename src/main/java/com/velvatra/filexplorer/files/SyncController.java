package com.velvatra.filexplorer.files;

/**
 * Guards a {@link SyncTask} and writes its state to the fetch store's preferences on flush.
 * Callers change the task and flush while holding this object's lock.
 */
public final class SyncController {
    public static final String DEVELOPER_MODE_KEY = "is_developer_mode_enabled";

    public final Object syncTask = new SyncTask();
    public final FetchStore store;

    public SyncController(FetchStore store) {
        this.store = store;
        ((SyncTask) syncTask).developerMode = store.prefs.getBoolean(DEVELOPER_MODE_KEY, false);
    }

    /** Writes the task's state synchronously. */
    public final synchronized void flush() {
        store.prefs.edit().putBoolean(DEVELOPER_MODE_KEY, ((SyncTask) syncTask).developerMode).commit();
    }
}
