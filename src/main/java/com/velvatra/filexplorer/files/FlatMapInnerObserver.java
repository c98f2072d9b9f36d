/*
 * Inner observer of a flat-map coordinator. Each one carries the index it was created for, and
 * only events arriving while parent.index still equals that index reach the parent, so an inner
 * that has been replaced is ignored. It holds its own Disposable as an AtomicReference that is set
 * at most once. onSubscribe must run first, because it creates the queue that onSuccess fills.
 */
package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapInnerObserver extends AtomicReference<Disposable> implements InnerSubscriber {

    public final FlatMapCoordinator parent;
    public final long index;

    public final int prefetch;
    public volatile SpscQueue queue;
    public volatile boolean done;

    public FlatMapInnerObserver(FlatMapCoordinator parent, long index, int prefetch) {
        this.parent = parent;
        this.index = index;
        this.prefetch = prefetch;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.setOnce(this, d)) {
            if (d instanceof FusionQueueSubscription) {
                FusionQueueSubscription qd = (FusionQueueSubscription) d;

                // fused mode 1: all values are already available, mode 2: values arrive later
                int m = qd.requestFusion(7);
                if (m == 1) {
                    queue = qd;
                    done = true;
                    parent.drain();
                    return;
                }
                if (m == 2) {
                    queue = qd;
                    return;
                }
            }

            queue = new PrefetchQueue(prefetch);
        }
    }

    @Override
    public void onSuccess(Object value) {
        if (index == parent.index) {
            // A null value is not queued, yet drain still runs.
            if (value != null) {
                queue.offer(value);
            }
            parent.drain();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (index == parent.index && parent.errors.addThrowable(e)) {
            // Without delayErrors the first error disposes upstream and marks the parent done;
            // with it, the error only waits in parent.errors while other work goes on.
            if (!parent.delayErrors) {
                parent.upstream.dispose();
                parent.done = true;
            }
            done = true;
            parent.drain();
        } else {
            Preconditions2.reportError(e);
        }
    }

    @Override
    public void onComplete() {
        if (index == parent.index) {
            done = true;
            parent.drain();
        }
    }
}
