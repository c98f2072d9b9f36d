package com.velvatra.filexplorer.files;

/**
 * Adds the consumer index field and passes capacity to QueueBase unchanged.
 */
public abstract class ConsumerIndexedQueue extends QueueBase {
    // Memory offset of consumerIndex, for direct field access.
    public static final long consumerIndexOffset = UnsafeHolder.fieldOffset(ConsumerIndexedQueue.class, "consumerIndex");
    protected long consumerIndex;

    public ConsumerIndexedQueue(int capacity) {
        super(capacity);
    }
}
