/*
 * Converts an encoded long duration to whole seconds. The two sentinel constants map straight to
 * Long.MAX_VALUE and Long.MIN_VALUE. Any other value drops its unit bit and goes through a
 * TimeUnit conversion.
 */
package com.velvatra.filexplorer.files;

import kotlin.time.DurationUnit;

public abstract class Duration implements Comparable {
    public static final int ZERO;
    public static final long INFINITE;
    public static final long NEG_INFINITE;

    static {
        ZERO = 0;
        int flags = ThreadLocalStore.NO_FLAGS;
        INFINITE = Long.MAX_VALUE;
        NEG_INFINITE = -9223372036854775805L;
    }

    // The lowest bit of a raw value tells its unit: 0 for nanoseconds, 1 for milliseconds.
    public static final long toSeconds(long rawValue) {
        DurationUnit unit = DurationUnit.SECONDS;
        long seconds;
        if (rawValue == INFINITE) {
            seconds = Long.MAX_VALUE;
        } else if (rawValue == NEG_INFINITE) {
            seconds = Long.MIN_VALUE;
        } else {
            // The arithmetic shift keeps the sign. For example, raw 3001 is odd, so it means 1500
            // ms, which converts to 1 second.
            long value = rawValue >> 1;
            DurationUnit sourceUnit;
            if (((int) rawValue & 1) == 0) {
                sourceUnit = DurationUnit.NANOSECONDS;
            } else {
                sourceUnit = DurationUnit.MILLISECONDS;
            }
            // TimeUnit.convert truncates toward zero and saturates at the long limits instead of
            // overflowing.
            seconds = unit.getTimeUnit$kotlin_stdlib().convert(value, sourceUnit.getTimeUnit$kotlin_stdlib());
        }
        return seconds;
    }
}
