/*
 * Tracks how many items a consumer has asked for and hands that demand to a ProgressListener
 * producer once one is attached. Before setProducer, requestMore adds each request to the
 * requested count, which starts at the NOT_SET sentinel. After setProducer, requestMore forwards
 * each request straight to the producer. A subscriber built with a parent and shareSubscriptions
 * true uses the parent's SubscriptionGroup, so unsubscribing either one unsubscribes both.
 */
package com.velvatra.filexplorer.files;

public abstract class BackpressureSubscriber implements ResultCallback2, rx.Subscription {
    public static final Long NOT_SET = Long.MIN_VALUE;
    public final BackpressureSubscriber parent;
    public ProgressListener producer;
    public long requested;
    public final SubscriptionGroup subscriptions;

    public BackpressureSubscriber() {
        this(null, false);
    }

    public final void requestMore(long n) {
        if (n < 0) {
            throw new IllegalArgumentException("number requested cannot be negative: " + n);
        }
        ProgressListener pr = null;
        synchronized (this) {
            if (this.producer != null) {
                pr = this.producer;
            } else if (this.requested == NOT_SET.longValue()) {
                this.requested = n;
            } else {
                // The sum can overflow; for example requested = Long.MAX_VALUE - 1 plus n = 5
                // wraps negative and is clamped to Long.MAX_VALUE, which means unbounded demand.
                long total = this.requested + n;
                if (total < 0) {
                    total = Long.MAX_VALUE;
                }
                this.requested = total;
            }
        }
        // The producer is called after the monitor is released, so its callback never runs while
        // holding this subscriber's lock.
        if (pr != null) {
            pr.onProgress(n);
        }
    }

    @Override
    public final boolean isUnsubscribed() {
        return this.subscriptions.unsubscribed;
    }

    public BackpressureSubscriber(BackpressureSubscriber parent, boolean shareSubscriptions) {
        this.requested = NOT_SET.longValue();
        this.parent = parent;
        if (!shareSubscriptions || parent == null) {
            this.subscriptions = new SubscriptionGroup();
        } else {
            this.subscriptions = parent.subscriptions;
        }
    }

    public final void addSubscription(rx.Subscription s) {
        this.subscriptions.add(s);
    }

    public void onStart() {
    }

    public void setProducer(ProgressListener p) {
        boolean replaceProducer;
        long toRequest;
        synchronized (this) {
            toRequest = this.requested;
            this.producer = p;
            // If no demand was recorded and a parent exists, the producer is handed up to the
            // parent instead of being requested here.
            replaceProducer = this.parent != null && toRequest == NOT_SET.longValue();
        }
        if (replaceProducer) {
            this.parent.setProducer(this.producer);
        } else if (toRequest == NOT_SET.longValue()) {
            // No request was ever made, so the producer is asked for Long.MAX_VALUE, meaning no
            // limit.
            this.producer.onProgress(Long.MAX_VALUE);
        } else {
            this.producer.onProgress(toRequest);
        }
    }

    @Override
    public final void unsubscribe() {
        this.subscriptions.unsubscribe();
    }
}
