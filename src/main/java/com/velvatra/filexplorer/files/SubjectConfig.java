package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicReference;

import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * The subscriber list of a subject. The inherited reference holds the current FailureAction
 * state. As the subject's source it adds an Observer for each subscriber and removes it when the
 * subscriber unsubscribes. enabled stays true until the subject terminates; value then holds the
 * terminal notification, and onTerminate is run with each observer that subscribes later.
 * errorHandler and target turn stored notifications into subscriber calls.
 */
public final class SubjectConfig extends AtomicReference implements UpstreamSource {
    public volatile boolean enabled = true;
    public volatile Object value;
    public ValueHandler onTerminate;
    public final BitmapTarget errorHandler = new BitmapTarget();
    public final BitmapTarget target = errorHandler;

    public SubjectConfig() {
        super(FailureAction.EMPTY);
    }

    @Override
    public final void call(BackpressureSubscriber subscriber) {
        final Observer observer = new Observer(subscriber);
        // Unsubscribing the subscriber takes its observer out of the list.
        subscriber.addSubscription(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                remove(observer);
            }
        }));
        if (!subscriber.isUnsubscribed()) {
            // An unsubscribe that raced with the add is undone here.
            if (add(observer) && subscriber.isUnsubscribed()) {
                remove(observer);
            }
        }
    }

    /** Returns false, after running onTerminate with observer, when the subject has terminated. */
    public final boolean add(Observer observer) {
        while (true) {
            FailureAction state = (FailureAction) get();
            if (state.terminated) {
                if (onTerminate != null) {
                    onTerminate.complete(observer);
                }
                return false;
            }
            if (compareAndSet(state, state.add(observer))) {
                return true;
            }
        }
    }

    public final void remove(Observer observer) {
        while (true) {
            FailureAction state = (FailureAction) get();
            if (state.terminated) {
                return;
            }
            FailureAction next = state.remove(observer);
            if (next == state || compareAndSet(state, next)) {
                return;
            }
        }
    }

    /**
     * Terminates the subject with notification and returns the observers that must receive it;
     * none when it had already terminated.
     */
    public final Observer[] getObservers(Object notification) {
        value = notification;
        enabled = false;
        if (((FailureAction) get()).terminated) {
            return FailureAction.NO_OBSERVERS;
        }
        return ((FailureAction) getAndSet(FailureAction.TERMINATED)).items;
    }
}
