/*
 * Fixed-capacity ring of long values kept in a padded long[] and accessed through Unsafe offsets,
 * with volatile reads and ordered writes. Static setup derives the slot stride from the base
 * class's arrayShift, and the constructor stores each slot's own index in it.
 */
package com.velvatra.filexplorer.files;

public abstract class PaddedLongRing extends PaddedRingBase {
    public static final int indexShift;
    public static final long baseOffset;

    static {
        if (8 != UnsafeHolder.UNSAFE.arrayIndexScale(long[].class))
            throw new IllegalStateException("Unexpected long[] element size");

        int arrayShiftOrd = PaddedRingBase.arrayShift;
        indexShift = arrayShiftOrd + 3;
        // Offsets skip 32 longs (32 << 3 = 256 bytes) of leading padding; with the 64 extra longs
        // allocated in the constructor, 32 more trail the last slot.
        baseOffset = UnsafeHolder.UNSAFE.arrayBaseOffset(long[].class) + (32 << (indexShift - arrayShiftOrd));
    }

    public final long[] values;

    public PaddedLongRing(final int requestedCapacity) {
        super(requestedCapacity);

        final int capacity = (int) (this.mask + 1);
        values = new long[(capacity << PaddedRingBase.arrayShift) + 64];

        for (long i = 0; i < capacity; i++) {
            // Consecutive slots lie 8 << arrayShift bytes apart, which is one value every 1 <<
            // arrayShift array elements.
            final long offset = baseOffset + ((i & this.mask) << indexShift);
            putOrderedLong(values, offset, i);
        }
    }

    public static long getVolatileLong(final long[] buffer, final long offset) {
        return UnsafeHolder.UNSAFE.getLongVolatile(buffer, offset);
    }

    public static void putOrderedLong(final long[] buffer, final long offset, final long value) {
        UnsafeHolder.UNSAFE.putOrderedLong(buffer, offset, value);
    }
}
