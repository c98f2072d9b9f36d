package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicReference;

/**
 * End of the scan chain: hands each value to onNext and an error to onError. The inherited
 * reference holds the upstream's Disposable; after a terminal signal, or a failing onNext, it
 * holds DISPOSED and later signals are ignored.
 */
public final class ImageScanSubscriber extends AtomicReference implements ChainObserver, Disposable {
    public final Consumer onNext;
    public final Consumer onError;

    public ImageScanSubscriber(Consumer onNext, Consumer onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public final void onNext(Object value) {
        if (get() == DisposableHelper.DISPOSED) {
            return;
        }
        try {
            onNext.accept(value);
        } catch (Throwable error) {
            ErrorUtils.throwIfFatal(error);
            ((Disposable) get()).dispose();
            onError(error);
        }
    }

    @Override
    public final void onError(Throwable error) {
        if (get() == DisposableHelper.DISPOSED) {
            Preconditions2.onError(error);
            return;
        }
        lazySet(DisposableHelper.DISPOSED);
        try {
            onError.accept(error);
        } catch (Throwable callbackError) {
            ErrorUtils.throwIfFatal(callbackError);
            Preconditions2.onError(new rx.exceptions.CompositeException(error, callbackError));
        }
    }

    @Override
    public final void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }
}
