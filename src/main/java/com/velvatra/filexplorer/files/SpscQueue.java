package com.velvatra.filexplorer.files;

/**
 * A queue with one producer thread (offer) and one consumer thread (poll, isEmpty, clear). Null
 * elements are not allowed.
 */
public interface SpscQueue extends SimplePlainQueue {
    boolean offer(Object element);

    void clear();
}
