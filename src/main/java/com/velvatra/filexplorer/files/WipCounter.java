package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of a fusable operator: the inherited integer counts work in progress (drain requests), and
 * the queue methods expose the operator's buffer to a fused downstream.
 */
public abstract class WipCounter extends AtomicInteger implements FusionQueueSubscription {
    /**
     * A fused downstream only polls; values enter the buffer from the upstream side, never through
     * offer.
     */
    @Override
    public final boolean offer(Object element) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
