/*
 * Forwards results to two callbacks: onError passes the throwable to the first constructor
 * argument, onSuccess passes the value to the second, and onComplete does nothing.
 */
package com.velvatra.filexplorer.files;

public final class ResultObserver extends BackpressureSubscriber {
    public final Callback2 errorObserver;
    public final Callback2 nextObserver;

    public ResultObserver(Callback2 callback2, Callback2 callback22) {
        super();
        this.errorObserver = callback2;
        this.nextObserver = callback22;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
        this.errorObserver.accept(th);
    }

    @Override
    public final void onSuccess(Object obj) {
        this.nextObserver.accept(obj);
    }
}
