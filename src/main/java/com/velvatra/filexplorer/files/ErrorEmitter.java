package com.velvatra.filexplorer.files;

/**
 * The handle returned for a task that was refused because its scheduler was already disposed:
 * there is nothing to cancel.
 */
public final class ErrorEmitter implements Disposable {
    public static final ErrorEmitter INSTANCE = new ErrorEmitter();

    private ErrorEmitter() {
    }

    @Override
    public final void dispose() {
        // The task was never scheduled, so there is nothing to release.
    }
}
