package com.velvatra.filexplorer.files;

/**
 * Separates the producer fields from the consumer fields below; passes the capacity through.
 */
public abstract class QueueBase extends ProducerIndexedQueue {
    public QueueBase(int capacity) {
        super(capacity);
    }
}
