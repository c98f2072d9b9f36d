/*
 * The action runs before downstream sees onSubscribe. If the action throws, the upstream
 * Disposable is disposed, downstream gets the error through EmptyDisposable.error, and done is
 * set. After that, later onSuccess calls are dropped and later errors go to
 * Preconditions2.onError, not to downstream.
 */
package com.velvatra.filexplorer.files;

/**
 * Wraps a SingleObserver, runs an action when it is subscribed and stops
 * forwarding signals once that action has failed.
 */
public final class SubscribeGuardObserver implements SingleObserver {
    /** The actual SingleObserver. */
    public final SingleObserver downstream;

    public final Continuation2 onSubscribeAction;

    public boolean done;

    public SubscribeGuardObserver(SingleObserver actual, Continuation2 onSubscribeAction) {
        this.downstream = actual;
        this.onSubscribeAction = onSubscribeAction;
    }

    @Override
    public final void onSubscribe(Disposable d) {

        SingleObserver observer = downstream;
        try {
            onSubscribeAction.accept(d);
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);
            // done is set before dispose and the error signal, so anything upstream emits from
            // here on is already filtered.
            done = true;
            d.dispose();
            EmptyDisposable.error(e, observer);
            return;
        }

        // Reached only when the action returned without throwing.
        downstream.onSubscribe(d);
    }

    @Override
    public final void onSuccess(Object o) {
        if (done) {
            return;
        }
        downstream.onSuccess(o);
    }

    @Override
    public final void onError(Throwable e) {
        if (done) {
            Preconditions2.onError(e);
            return;
        }
        downstream.onError(e);
    }
}
