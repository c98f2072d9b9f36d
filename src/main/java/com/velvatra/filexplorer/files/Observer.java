package com.velvatra.filexplorer.files;

import java.util.ArrayList;
import java.util.List;

/**
 * Links one subscriber (child) to a stream stage. As an observer of a subject it passes values to
 * child and replays notifications in order: pending is true until the first notification was
 * handled, delivered while one is being replayed, and notifications that arrive during a replay
 * are queued and delivered after it. For a stage that subscribes on a worker, subscription is that
 * worker and thread the thread it subscribed on.
 */
public final class Observer {
    public final BackpressureSubscriber child;
    public final rx.Scheduler.Worker subscription;
    public volatile Thread thread;
    public boolean pending = true;
    public boolean delivered;
    private List<Object> queue;
    private boolean fastPath;

    public Observer(BackpressureSubscriber child) {
        this(child, null);
    }

    public Observer(BackpressureSubscriber child, rx.Scheduler.Worker subscription) {
        this.child = child;
        this.subscription = subscription;
    }

    public final void onNext(Object value) {
        child.onSuccess(value);
    }

    /**
     * Delivers a notification, or queues it while a replay is running so that the replay's
     * notification stays first.
     */
    public final void dispatch(Object notification, BitmapTarget target) {
        if (!fastPath) {
            synchronized (this) {
                pending = false;
                if (delivered) {
                    if (queue == null) {
                        queue = new ArrayList<>();
                    }
                    queue.add(notification);
                    return;
                }
            }
            fastPath = true;
        }
        target.accept(child, notification);
    }

    /**
     * Replays notification, then whatever dispatch queued meanwhile, until the queue stays empty.
     * The caller has set delivered; it is cleared when the replay ends, also if delivery throws.
     */
    public final void deliver(Object notification, BitmapTarget target) {
        boolean first = true;
        boolean skipFinal = false;
        List<Object> local = null;
        try {
            while (true) {
                if (local != null) {
                    for (Object n : local) {
                        target.accept(child, n);
                    }
                }
                if (first) {
                    first = false;
                    target.accept(child, notification);
                }
                synchronized (this) {
                    local = queue;
                    queue = null;
                    if (local == null) {
                        delivered = false;
                        skipFinal = true;
                        break;
                    }
                }
            }
        } finally {
            if (!skipFinal) {
                synchronized (this) {
                    delivered = false;
                }
            }
        }
    }
}
