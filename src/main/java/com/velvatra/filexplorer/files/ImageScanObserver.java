/*
 * Subscribes itself downstream in place of the upstream, so a downstream dispose reaches
 * upstream.dispose. The done flag stops every signal after the first terminal one. It is set
 * before the onError callback runs, but only after the onComplete callback succeeds, so a failing
 * onComplete can still route into onError.
 */
package com.velvatra.filexplorer.files;

/**
 * Runs side callbacks for each signal of the scan chain before passing the signal downstream:
 * onNext before each value, onError before an error, onComplete before completion, and
 * onAfterTerminate after either terminal signal has been delivered. A failing onNext or
 * onComplete callback turns into an error of the stream.
 */
public final class ImageScanObserver implements ChainObserver, Disposable {
    public final ChainObserver downstream;
    public final Consumer onNext;
    public final Consumer onError;
    public final Runnable onComplete;
    public final Runnable onAfterTerminate;
    public Disposable upstream;
    public boolean done;

    public ImageScanObserver(ChainObserver downstream, Consumer onNext, Consumer onError, Runnable onComplete, Runnable onAfterTerminate) {
        this.downstream = downstream;
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onAfterTerminate = onAfterTerminate;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Only a subscription that validate accepts is kept and announced downstream.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(Object value) {
        if (done) {
            return;
        }
        try {
            onNext.accept(value);
        } catch (Throwable error) {
            // A failing callback cancels the upstream and becomes the stream's error; the value
            // never reaches downstream.
            ErrorUtils.throwIfFatal(error);
            upstream.dispose();
            onError(error);
            return;
        }
        downstream.onNext(value);
    }

    @Override
    public final void onError(Throwable error) {
        if (done) {
            // A second terminal error has no downstream left, so it goes to
            // Preconditions2.onError.
            Preconditions2.onError(error);
            return;
        }
        done = true;
        try {
            onError.accept(error);
        } catch (Throwable callbackError) {
            ErrorUtils.throwIfFatal(callbackError);
            // Downstream receives the original error and the callback's failure together.
            error = new rx.exceptions.CompositeException(error, callbackError);
        }
        downstream.onError(error);
        runAfterTerminate();
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }
        try {
            onComplete.run();
        } catch (Throwable error) {
            ErrorUtils.throwIfFatal(error);
            onError(error);
            return;
        }
        done = true;
        downstream.onComplete();
        runAfterTerminate();
    }

    /**
     * Runs after downstream has seen the terminal signal, so its failure can only go to
     * Preconditions2.onError.
     */
    private void runAfterTerminate() {
        try {
            onAfterTerminate.run();
        } catch (Throwable error) {
            ErrorUtils.throwIfFatal(error);
            Preconditions2.onError(error);
        }
    }

    @Override
    public final void dispose() {
        upstream.dispose();
    }
}
