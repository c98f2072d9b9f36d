/*
 * Delays subscribing to a single-value source until run is called, then passes its one success or
 * error on to the downstream observer. Because the task is itself an AtomicReference, it holds the
 * upstream Disposable received in onSubscribe. dispose releases that Disposable and also disposes
 * the composite of extra tasks.
 */
package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the source when run and forwards its results downstream.
 */
public final class ObserverTask extends AtomicReference implements SingleObserver, Disposable, Runnable {

    public final SingleObserver downstream;

    public final SingleSource source;

    public final CompositeDisposable tasks;

    public ObserverTask(SingleSource source, SingleObserver s) {
        this.downstream = s;
        this.source = source;
        this.tasks = new CompositeDisposable();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce stores the upstream handle in this reference, so a second onSubscribe does not
        // replace the first.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(Object value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
        tasks.dispose();
    }

    @Override
    public void run() {
        // The source is given this task as its observer, so its onSubscribe and result callbacks
        // arrive here.
        source.subscribe(this);
    }
}
