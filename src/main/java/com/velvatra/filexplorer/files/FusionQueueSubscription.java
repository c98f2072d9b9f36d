package com.velvatra.filexplorer.files;

/**
 * An upstream that can also be drained directly as a queue. requestFusion is asked with the modes
 * the caller accepts (1 synchronous, 2 asynchronous, 4 across a thread boundary, ORed together)
 * and answers the one granted: 0 none, 1 synchronous (every value is already in the queue), 2
 * asynchronous (onNext signals that values may be there).
 */
public interface FusionQueueSubscription extends SpscQueue, Disposable {
    int requestFusion(int mode);
}
