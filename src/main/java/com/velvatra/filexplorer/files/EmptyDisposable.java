package com.velvatra.filexplorer.files;

/**
 * The Disposable of a subscription that ended before anything was set up, so disposing it has
 * nothing to release.
 */
public final class EmptyDisposable implements Disposable {
    public static final EmptyDisposable INSTANCE = new EmptyDisposable();

    private EmptyDisposable() {
    }

    /** Gives observer this Disposable, then error. */
    public static void error(Throwable error, SingleObserver observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(error);
    }

    @Override
    public final void dispose() {
        // Nothing was set up, so nothing is released.
    }
}
