package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.Resource;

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

    /** Transcoder that hands a resource back unchanged, for a resource already of the wanted class. */
    public static final ResultTransformer IDENTITY = new ResultTransformer() {
        @Override
        public Resource transform(Resource resource, Options options) {
            return resource;
        }
    };

    /** The last bitmap delivered to this target through accept(Bitmap). */
    public Bitmap bitmap;

    /** Receives a loaded bitmap; this target keeps it. */
    public void accept(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
