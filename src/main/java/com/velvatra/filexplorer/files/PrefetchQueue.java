package com.velvatra.filexplorer.files;

/**
 * Unbounded single-producer single-consumer queue for an inner source's values, sized in steps of
 * the prefetch amount. The storage is a SpscArrayQueue2, which links a new array when one fills.
 */
public final class PrefetchQueue implements SpscQueue {
    public final SpscArrayQueue2 queue;

    public PrefetchQueue(int prefetch) {
        this.queue = new SpscArrayQueue2(prefetch);
    }

    @Override
    public final boolean offer(Object element) {
        return queue.offer(element);
    }

    @Override
    public final Object poll() {
        return queue.poll();
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final void clear() {
        queue.clear();
    }
}
