package com.velvatra.filexplorer.files;

/**
 * Ring buffer of a bounded lock-free queue. The capacity is rounded up to a power of two so an
 * index maps to a slot with mask. The array has 32 unused slots before and after the ring, so the
 * slots in use never share a cache line with other data. Slots are read and written with
 * volatile and ordered accesses through Unsafe.
 */
public abstract class PaddedRingBase {
    /** Slots of padding on each side of the ring. */
    public static final int BUFFER_PAD = 32;
    /** Extra shift spreading logical slots apart (0: one array element per slot). */
    public static final int arrayShift = Integer.getInteger("sparse.shift", 0);
    public static final int elementShift;
    public static final long arrayBase;

    static {
        int scale = UnsafeHolder.UNSAFE.arrayIndexScale(Object[].class);
        if (scale == 4) {
            elementShift = 2 + arrayShift;
        } else if (scale == 8) {
            elementShift = 3 + arrayShift;
        } else {
            throw new IllegalStateException("Unknown pointer size");
        }
        arrayBase = UnsafeHolder.UNSAFE.arrayBaseOffset(Object[].class) + ((long) BUFFER_PAD << (elementShift - arrayShift));
    }

    public final long mask;
    public final Object[] buffer;

    public PaddedRingBase(int capacity) {
        int actualCapacity = 1 << (32 - Integer.numberOfLeadingZeros(Math.max(1, capacity) - 1));
        this.mask = actualCapacity - 1;
        this.buffer = new Object[(actualCapacity << arrayShift) + BUFFER_PAD * 2];
    }

    /** Byte offset of the slot for index in buffer. */
    public final long calcElementOffset(long index) {
        return arrayBase + ((index & mask) << elementShift);
    }

    public static Object lvElement(Object[] buffer, long offset) {
        return UnsafeHolder.UNSAFE.getObjectVolatile(buffer, offset);
    }

    public static void soElement(Object[] buffer, long offset, Object element) {
        UnsafeHolder.UNSAFE.putOrderedObject(buffer, offset, element);
    }

    public abstract boolean offer(Object element);

    public abstract Object poll();

    public abstract Object peek();

    public abstract int size();

    public abstract boolean isEmpty();
}
