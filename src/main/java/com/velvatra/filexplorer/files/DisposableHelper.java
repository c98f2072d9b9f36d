package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Static helpers for a Disposable held in an AtomicReference. Once the reference holds DISPOSED it
 * never changes again, and anything set into it afterwards is disposed at once.
 */
public final class DisposableHelper {
    /** The marker a released reference holds. */
    public static final Disposable DISPOSED = new Disposable() {
        @Override
        public void dispose() {
            // Already released: there is nothing left to release.
        }

        @Override
        public String toString() {
            return "DISPOSED";
        }
    };

    private DisposableHelper() {
    }

    /**
     * Swaps in DISPOSED and disposes whatever the reference held. Returns false when it was
     * already disposed.
     */
    public static boolean dispose(AtomicReference field) {
        Object current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    ((Disposable) current).dispose();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores d if the reference is still empty. A disposed reference disposes d; a reference that
     * already held one reports the double subscription and disposes d.
     */
    public static boolean setOnce(AtomicReference field, Disposable d) {
        NullChecks.requireNonNull(d, "d is null");
        if (!field.compareAndSet(null, d)) {
            d.dispose();
            if (field.get() != DISPOSED) {
                Preconditions2.onError(new IllegalStateException("Disposable already set!"));
            }
            return false;
        }
        return true;
    }

    /**
     * True when next may become the upstream: it is non-null and no upstream is set yet. A second
     * upstream is disposed and reported.
     */
    public static boolean validate(Disposable current, Disposable next) {
        if (next == null) {
            Preconditions2.onError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.dispose();
            Preconditions2.onError(new IllegalStateException("Disposable already set!"));
            return false;
        }
        return true;
    }

    public static boolean isDisposed(Disposable d) {
        return d == DISPOSED;
    }
}
