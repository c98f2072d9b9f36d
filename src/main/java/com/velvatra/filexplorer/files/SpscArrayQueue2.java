/*
 * Implements an unbounded queue for one producer thread and one consumer thread, keeping elements
 * in power-of-two ring buffers that are chained when one fills. offer writes at the producer index
 * and then publishes it. poll reads at the consumer index, clears the slot and advances. Each
 * buffer has one extra slot past the ring that holds a link to the next buffer, and a sentinel
 * left in the ring tells the consumer to follow it. Neither side uses compare-and-set, so only one
 * thread may offer and only one may poll at a time.
 */
package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscArrayQueue2 implements SpscQueue {
    public final AtomicLong consumerIndex = new AtomicLong();
    public AtomicReferenceArray consumerBuffer;
    public final int consumerMask;
    public int lookAhead;
    /**
     * Read from the system property jctools.spsc.max.lookahead.step, with 4096 as the default; it
     * caps how far ahead offer probes for a free slot.
     */
    public static final int maxLookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096).intValue();
    public final AtomicLong producerIndex = new AtomicLong();
    public AtomicReferenceArray producerBuffer;
    public final int producerMask;
    public long producerLimit;
    // Marks a slot whose element was moved to the next linked buffer.
    public static final Object SENTINEL = new Object();

    public SpscArrayQueue2(int requestedCapacity) {
        AtomicReferenceArray buffer;
        // Rounds the capacity up to a power of two of at least 8. A request of 100 becomes 99,
        // which has 25 leading zeros, giving 1 << 7 = 128. The array gets one more slot to hold
        // the next-buffer link.
        int length = 1 << (32 - Integer.numberOfLeadingZeros(Math.max(8, requestedCapacity) - 1));
        buffer = producerBuffer = new AtomicReferenceArray(length + 1);
        final int producerMask = length - 1;
        this.producerMask = producerMask;
        lookAhead = Math.min(length / 4, maxLookaheadStep);
        consumerBuffer = buffer;
        consumerMask = producerMask;
        // The producer may write freely below this index before probing ahead again; with 128
        // slots it starts at 126.
        producerLimit = producerMask - 1;
        producerIndex.lazySet(0L);
    }

    public final void writeElement(final AtomicReferenceArray buffer, final Object element, final long producerIndex, final int offset) {
        // The element is stored before the index is published, using ordered stores, so once
        // isEmpty sees the new index the element is already visible.
        buffer.lazySet(offset, element);
        this.producerIndex.lazySet(producerIndex + 1L);
    }

    @Override
    public final boolean isEmpty() {
        return producerIndex.get() == consumerIndex.get();
    }

    @Override
    public final boolean offer(final Object element) {
        if (element == null) {
            throw new NullPointerException("Null is not a valid element");
        }

        final int producerMask = this.producerMask;
        final AtomicReferenceArray buffer = producerBuffer;
        final AtomicLong producerIndex = this.producerIndex;
        final long index = producerIndex.get();
        final int masked = (int) index & producerMask;

        // Fast path: below producerLimit, the slot is known to be free from an earlier look-ahead.
        if (index < producerLimit) {
            writeElement(buffer, element, index, masked);
            return true;
        }

        final long lookAheadIndex = index + lookAhead;
        // If the slot lookAhead positions further on is empty, every slot before it has been
        // consumed, so the limit moves to just before it; with lookAhead 32 at index 126, the new
        // limit is 157.
        if (buffer.get((int) lookAheadIndex & producerMask) == null) {
            producerLimit = lookAheadIndex - 1;
            writeElement(buffer, element, index, masked);
            return true;
        }

        // Failing that, only the next slot is checked, which allows one more write without moving
        // the limit.
        if (buffer.get((int) (index + 1) & producerMask) == null) {
            writeElement(buffer, element, index, masked);
            return true;
        }

        // The buffer is full: link a new buffer of the same size and continue there.
        final int newBufferLength = buffer.length();
        // The new buffer has the same length as the old one, link slot included. The element goes
        // at the same offset, so the consumer finds it there after following the link.
        final AtomicReferenceArray newBuffer = new AtomicReferenceArray(newBufferLength);
        this.producerBuffer = newBuffer;
        producerLimit = index + producerMask - 1;
        // The element is stored in the new buffer before the link and the sentinel, and the index
        // is stored last, so a consumer that sees the sentinel always finds both the link and the
        // element.
        newBuffer.lazySet(masked, element);
        buffer.lazySet(buffer.length() - 1, newBuffer);
        buffer.lazySet(masked, SENTINEL);
        producerIndex.lazySet(index + 1);
        return true;
    }

    @Override
    public final Object poll() {
        final AtomicReferenceArray buffer = consumerBuffer;
        final AtomicLong consumerIndex = this.consumerIndex;
        final long index = consumerIndex.get();
        final int mask = consumerMask;
        final int offset = (int) index & mask;
        Object element = buffer.get(offset);
        final boolean isSentinel = element == SENTINEL;
        // A null slot means the queue is empty at this index, while a sentinel means the producer
        // moved on to a linked buffer.
        if (element == null || isSentinel) {
            if (isSentinel) {
                int nextBufferIndex = mask + 1;
                // The link sits at index mask + 1, the extra slot. Clearing it drops the old
                // buffer's reference to the new one, and the consumer switches buffers before
                // reading the same offset.
                AtomicReferenceArray next = (AtomicReferenceArray) buffer.get(nextBufferIndex);
                buffer.lazySet(nextBufferIndex, null);
                consumerBuffer = next;
                element = next.get(offset);
                if (element != null) {
                    next.lazySet(offset, null);
                    consumerIndex.lazySet(index + 1);
                }
                return element;
            }
            return null;
        }
        // The slot is cleared before the index advances, so the producer's look-ahead sees it as
        // free.
        buffer.lazySet(offset, null);
        consumerIndex.lazySet(index + 1);
        return element;
    }

    @Override
    public final void clear() {
        // Polls until poll returns null and the two indices agree, so it must be called from the
        // consumer thread.
        while (poll() != null || !isEmpty()) {
        }
    }
}
