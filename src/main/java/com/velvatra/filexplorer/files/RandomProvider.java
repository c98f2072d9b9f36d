/*
 * Adapts a platform java.util.Random to the Kotlin Random API by sending every call to whatever
 * getRandom() returns. Only nextBits does its own work: it cuts the requested number of high bits
 * out of one nextInt() call.
 */
package com.velvatra.filexplorer.files;

import kotlin.random.Random;

/**
 * A Kotlin random source backed by a platform {@link java.util.Random}, supplied by
 * {@link #getRandom()}.
 */
public abstract class RandomProvider extends Random {
    public abstract java.util.Random getRandom();

    @Override
    public int nextBits(int bitCount) {
        // The shift keeps the top bitCount bits, so 8 gives a value from 0 to 255. The mask
        // (-bitCount >> 31) is all ones for any positive count and 0 for a count of 0. For 0 it is
        // needed, because Java takes shift distances mod 32, so x >>> 32 would return x unchanged
        // instead of 0.
        return getRandom().nextInt() >>> (32 - bitCount) & (-bitCount >> 31);
    }

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextInt(int until) {
        return getRandom().nextInt(until);
    }

    @Override
    public long nextLong() {
        return getRandom().nextLong();
    }

    @Override
    public boolean nextBoolean() {
        return getRandom().nextBoolean();
    }

    @Override
    public double nextDouble() {
        return getRandom().nextDouble();
    }

    @Override
    public float nextFloat() {
        return getRandom().nextFloat();
    }

    @Override
    public byte[] nextBytes(byte[] array) {
        getRandom().nextBytes(array);
        return array;
    }
}
