/*
 * Passes onNext, onError and onComplete straight to the downstream observer and holds the upstream
 * disposable. Disposing the wrapper tears down both the upstream link and whatever this
 * AtomicReference itself holds.
 */
package com.velvatra.filexplorer.files;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableObserverWrapper extends AtomicReference implements InnerSubscriber, DisposableResource {
    public final ChainObserver downstream;
    public final AtomicReference upstreamDisposable;

    public DisposableObserverWrapper(ChainObserver downstream) {
        this.downstream = downstream;
        upstreamDisposable = new AtomicReference();
    }

    @Override
    public final void onSubscribe(@NonNull DisposableResource disposable) {
        // The upstream is kept in its own reference, apart from the value this object holds as an
        // AtomicReference.
        DisposableReferences.setOnce(upstreamDisposable, disposable);
    }

    @Override
    public final void dispose() {
        DisposableReferences.dispose(upstreamDisposable);
        DisposableReferences.dispose(this);
    }

    @Override
    public final void onError(Throwable error) {
        downstream.onError(error);
    }

    @Override
    public final void onComplete() {
        downstream.onComplete();
    }

    @Override
    public final void onNext(Object element) {
        downstream.onNext(element);
    }
}
