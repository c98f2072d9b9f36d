package com.velvatra.filexplorer.files;

/**
 * Runs tasks on threads of its own; a chain subscribed through subscribeOn starts on one of them.
 */
public abstract class ObservableUpstream {
    /** Runs run once on one of this scheduler's threads; disposing cancels it if not yet run. */
    public abstract Disposable scheduleDirect(Runnable run);
}
