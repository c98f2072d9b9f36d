package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Moves a chain onto a scheduler. Mode OBSERVE_ON (0) delivers the upstream's value or error on a
 * thread of the scheduler (the main thread, for the screens); mode SUBSCRIBE_ON (1) subscribes to
 * the upstream, and so runs its work, on a thread of the scheduler.
 */
public class ObserveOnTask extends BaseSingle {
    public static final int OBSERVE_ON = 0;
    public static final int SUBSCRIBE_ON = 1;

    public final SingleSource source;
    public final ObservableUpstream scheduler;
    public final int mode;

    public ObserveOnTask(SingleSource source, ObservableUpstream scheduler, int mode) {
        this.source = (SingleSource) NullChecks.requireNonNull(source, "source is null");
        this.scheduler = (ObservableUpstream) NullChecks.requireNonNull(scheduler, "scheduler is null");
        this.mode = mode;
    }

    @Override
    public void subscribeActual(final SingleObserver observer) {
        if (mode == SUBSCRIBE_ON) {
            final ScheduledObserver parent = new ScheduledObserver(observer, null);
            observer.onSubscribe(parent);
            DisposableHelper.setOnce(parent.task, scheduler.scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    source.subscribe(parent);
                }
            }));
        } else {
            source.subscribe(new ScheduledObserver(observer, scheduler));
        }
    }

    /**
     * Holds the upstream's Disposable (the inherited reference) and the scheduled task. With a
     * scheduler it hands the outcome over to that scheduler; without one it passes it on at once.
     */
    static final class ScheduledObserver extends AtomicReference implements SingleObserver, Disposable {
        final SingleObserver downstream;
        final ObservableUpstream deliverOn;
        final AtomicReference task = new AtomicReference();

        ScheduledObserver(SingleObserver downstream, ObservableUpstream deliverOn) {
            this.downstream = downstream;
            this.deliverOn = deliverOn;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            if (deliverOn == null) {
                DisposableHelper.setOnce(this, disposable);
            } else if (DisposableHelper.setOnce(this, disposable)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(final Object value) {
            if (deliverOn == null) {
                downstream.onSuccess(value);
                return;
            }
            DisposableHelper.setOnce(task, deliverOn.scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    downstream.onSuccess(value);
                }
            }));
        }

        @Override
        public void onError(final Throwable error) {
            if (deliverOn == null) {
                downstream.onError(error);
                return;
            }
            DisposableHelper.setOnce(task, deliverOn.scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    downstream.onError(error);
                }
            }));
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            DisposableHelper.dispose(task);
        }
    }
}
