/*
 * Subscribes its source through a scheduler. subscribeActual gives the downstream a disposable
 * wrapper first, then schedules a DispatchRunnable and stores that task's disposable in the
 * wrapper, so disposing the wrapper reaches the scheduled work.
 */
package com.velvatra.filexplorer.files;

public final class ObservableSubscribeOn extends ObservableSource {
    public final ObservableUpstream upstream;

    /**
     * The first argument goes to the superclass as the source; the second is stored as upstream
     * and is used only to schedule.
     */
    public ObservableSubscribeOn(BaseTask upstream, ObservableUpstream baseTask) {
        super(upstream);
        this.upstream = baseTask;
    }

    @Override
    public final void subscribeActual(ChainObserver downstream) {
        DisposableObserverWrapper wrapper = new DisposableObserverWrapper(downstream);
        downstream.onSubscribe(wrapper);

        // Schedule the subscription and keep the scheduled task's disposable in the wrapper
        DispatchRunnable d = new DispatchRunnable(this, wrapper, 25);
        DisposableHelper.setOnce(wrapper, upstream.scheduleDirect(d));
    }
}
