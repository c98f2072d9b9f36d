package com.velvatra.filexplorer.files;

/**
 * Adds the producer index field; only the producer thread writes it.
 */
public abstract class ProducerIndexedQueue extends SizedBase {
    /** Memory offset of producerIndex, for ordered and volatile access. */
    public static final long producerIndexOffset = UnsafeHolder.fieldOffset(ProducerIndexedQueue.class, "producerIndex");
    protected long producerIndex;

    public ProducerIndexedQueue(int capacity) {
        super(capacity);
    }
}
