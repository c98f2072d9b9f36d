package com.velvatra.filexplorer.files;

import rx.functions.Action0;

/**
 * An action scheduled on a worker. Running it runs the action once and then unsubscribes; its
 * subject holds everything that must end with it (the worker's handle, removers from parent
 * lists).
 */
public final class Subscription implements Runnable, rx.Subscription {
    public final Action0 action;
    public final Subject subject;

    public Subscription(Action0 action) {
        this.action = action;
        this.subject = new Subject();
    }

    @Override
    public final void run() {
        try {
            action.call();
        } finally {
            unsubscribe();
        }
    }

    @Override
    public final boolean isUnsubscribed() {
        return subject.unsubscribed;
    }

    @Override
    public final void unsubscribe() {
        subject.unsubscribe();
    }
}
