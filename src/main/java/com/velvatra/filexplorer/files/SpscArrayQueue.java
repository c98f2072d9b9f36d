/*
 * Single-producer single-consumer ring buffer over an Object array inherited from the base
 * classes. A null slot means free: offer fails when its target slot is still occupied, and poll
 * returns null when its slot is empty. Both indices only grow and are mapped to slots by
 * calcElementOffset. They are read with volatile semantics and written with ordered stores through
 * Unsafe. offer writes only producerIndex and poll writes only consumerIndex.
 */
package com.velvatra.filexplorer.files;

public final class SpscArrayQueue extends IntKeyedBase {
    public SpscArrayQueue(int capacity) {
        super(capacity);
    }

    public final long getConsumerIndex() {
        return UnsafeHolder.UNSAFE.getLongVolatile(this, ConsumerIndexedQueue.consumerIndexOffset);
    }

    public final long getProducerIndex() {
        return UnsafeHolder.UNSAFE.getLongVolatile(this, ProducerIndexedQueue.producerIndexOffset);
    }

    public final void setConsumerIndex(long v) {
        // putOrderedLong is an ordered (lazy) store, lighter than a volatile write, with a single
        // writer per index.
        UnsafeHolder.UNSAFE.putOrderedLong(this, ConsumerIndexedQueue.consumerIndexOffset, v);
    }

    public final void setProducerIndex(long v) {
        UnsafeHolder.UNSAFE.putOrderedLong(this, ProducerIndexedQueue.producerIndexOffset, v);
    }

    @Override
    public final boolean isEmpty() {
        // Equal indices mean every element offered has been polled.
        return getProducerIndex() == getConsumerIndex();
    }

    @Override
    public final boolean offer(Object e) {
        if (e == null) {
            throw new NullPointerException("null elements not allowed");
        }
        // offer is the only writer of producerIndex, so a plain read returns the producer's own
        // last store.
        long currentProducerIndex = this.producerIndex;
        long offset = calcElementOffset(currentProducerIndex);
        Object[] buffer = this.buffer;
        // A slot that is still occupied has not been freed by poll yet, which means the queue is
        // full.
        if (PaddedRingBase.lvElement(buffer, offset) != null) {
            return false;
        }
        // The index is advanced before the element is published. Consumers detect new data by the
        // non-null slot, not by the index.
        setProducerIndex(1 + currentProducerIndex);
        PaddedRingBase.soElement(buffer, offset, e);
        return true;
    }

    @Override
    public final Object poll() {
        long currentConsumerIndex = this.consumerIndex;
        long offset = calcElementOffset(currentConsumerIndex);
        Object[] buffer = this.buffer;
        Object e = PaddedRingBase.lvElement(buffer, offset);
        // An empty slot means no element is ready, whatever producerIndex says.
        if (e == null) {
            return null;
        }
        setConsumerIndex(1 + currentConsumerIndex);
        // Clearing the slot after advancing is what frees it for the producer's next lap around
        // the ring.
        PaddedRingBase.soElement(buffer, offset, null);
        return e;
    }

    @Override
    public final int size() {
        // Re-read until the consumer index is stable around the producer read
        long cId = getConsumerIndex();
        while (true) {
            long pId = getProducerIndex();
            long cId2 = getConsumerIndex();
            if (cId == cId2) {
                // Example: consumer 5, producer 9, consumer still 5 gives a size of 4.
                return (int) (pId - cId2);
            }
            cId = cId2;
        }
    }

    @Override
    public final Object peek() {
        // Reads without advancing the consumer index, and returns null when the next slot is
        // empty.
        long currentConsumerIndex = this.consumerIndex;
        long offset = calcElementOffset(currentConsumerIndex);
        Object[] buffer = this.buffer;
        return PaddedRingBase.lvElement(buffer, offset);
    }
}
