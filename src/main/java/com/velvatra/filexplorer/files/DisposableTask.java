package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The end of a background chain: hands the value to onSuccess or the error to onError, once.
 * Disposing it cancels the chain, and neither callback runs after that.
 */
public class DisposableTask extends AtomicReference implements SingleObserver, Disposable {
    public final Continuation2 onSuccess;
    public final Continuation2 onError;
    /** The caller's variant; 0, the only one used, is the plain pair of callbacks. */
    public final int mode;

    public DisposableTask(Continuation2 onSuccess, Continuation2 onError, int mode) {
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.mode = mode;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public void onSuccess(Object value) {
        if (isDisposed()) {
            return;
        }
        lazySet(DisposableHelper.DISPOSED);
        try {
            onSuccess.accept(value);
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);
            Preconditions2.onError(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (isDisposed()) {
            Preconditions2.onError(error);
            return;
        }
        lazySet(DisposableHelper.DISPOSED);
        try {
            onError.accept(error);
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);
            Preconditions2.onError(e);
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
