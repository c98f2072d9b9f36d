package com.velvatra.filexplorer.files;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Subscriptions that end together: unsubscribing the group unsubscribes every member, and a
 * member added afterwards is unsubscribed at once. The group's own monitor guards observers.
 */
public class SubscriptionGroup implements rx.Subscription {
    public LinkedList observers;
    public volatile boolean unsubscribed;

    public final void add(rx.Subscription s) {
        if (s.isUnsubscribed()) {
            return;
        }
        if (!unsubscribed) {
            synchronized (this) {
                if (!unsubscribed) {
                    if (observers == null) {
                        observers = new LinkedList();
                    }
                    observers.add(s);
                    return;
                }
            }
        }
        s.unsubscribe();
    }

    @Override
    public final boolean isUnsubscribed() {
        return unsubscribed;
    }

    /**
     * Members are unsubscribed outside the lock; their errors are collected and rethrown together
     * once every member has been unsubscribed.
     */
    @Override
    public final void unsubscribe() {
        if (unsubscribed) {
            return;
        }
        List list;
        synchronized (this) {
            if (unsubscribed) {
                return;
            }
            unsubscribed = true;
            list = observers;
            observers = null;
        }
        if (list == null) {
            return;
        }
        List<Throwable> errors = null;
        for (Object member : list) {
            try {
                ((rx.Subscription) member).unsubscribe();
            } catch (Throwable e) {
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(e);
            }
        }
        rx.exceptions.Exceptions.throwIfAny(errors);
    }
}
