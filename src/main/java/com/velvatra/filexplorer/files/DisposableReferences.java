package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Helpers for a field that holds the Disposable of a resource: it is set at most once and, once
 * disposed, keeps the DISPOSED marker of DisposableHelper so a later value is disposed at once.
 */
public final class DisposableReferences {
    private DisposableReferences() {
    }

    /**
     * Stores resource in field if the field is still empty. A field that was disposed meanwhile
     * disposes resource; a field that already holds one is left alone, resource is disposed and
     * the misuse reported. Returns whether resource was stored.
     */
    public static boolean setOnce(AtomicReference field, Disposable resource) {
        return DisposableHelper.setOnce(field, resource);
    }

    /** Disposes what field holds and leaves the DISPOSED marker in it; true if this call did it. */
    public static boolean dispose(AtomicReference field) {
        return DisposableHelper.dispose(field);
    }
}
