package com.velvatra.filexplorer.files;

/**
 * Ends an observer's subscription at once: it gets a Disposable with nothing behind it, then the
 * terminal signal.
 */
public final class CompleterHelper {
    private CompleterHelper() {
    }

    public static void complete(ChainObserver observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onComplete();
    }

    public static void error(Throwable error, ChainObserver observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onError(error);
    }
}
