package com.velvatra.filexplorer.files;

/**
 * Turns a subject's stored notification back into a call on a subscriber: COMPLETE becomes
 * onComplete, a NotificationError becomes onError, anything else is a value.
 */
public class BitmapTarget {
    public static final ScopeImpl COMPLETE = new ScopeImpl();

    /** Delivers notification to subscriber; returns true when it was a terminal one. */
    public boolean accept(BackpressureSubscriber subscriber, Object notification) {
        if (notification == COMPLETE) {
            subscriber.onComplete();
            return true;
        }
        if (notification instanceof NotificationError) {
            subscriber.onError(((NotificationError) notification).error);
            return true;
        }
        subscriber.onSuccess(notification);
        return false;
    }
}
