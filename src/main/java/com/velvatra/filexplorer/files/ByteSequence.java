package com.velvatra.filexplorer.files;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Immutable sequence of bytes, as the path helpers ({@link FilePath}, {@link PathUtils}) and
 * {@link Buffer2} use it. data is never changed after construction; equality, hashing and
 * ordering all go by the bytes.
 */
public final class ByteSequence implements Comparable {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    public final byte[] data;
    public int hash;
    public String utf8;

    public ByteSequence(byte[] data) {
        this.data = data;
    }

    public final int size() {
        return data.length;
    }

    public final byte byteAt(int index) {
        return data[index];
    }

    public final String utf8() {
        String result = utf8;
        if (result == null) {
            result = new String(data, StandardCharsets.UTF_8);
            utf8 = result;
        }
        return result;
    }

    public final ByteSequence substring(int beginIndex, int endIndex) {
        if (beginIndex < 0) {
            throw new IllegalArgumentException("beginIndex < 0");
        }
        if (endIndex > data.length) {
            throw new IllegalArgumentException("endIndex > length(" + data.length + ")");
        }
        if (endIndex - beginIndex < 0) {
            throw new IllegalArgumentException("endIndex < beginIndex");
        }
        if (beginIndex == 0 && endIndex == data.length) {
            return this;
        }
        return new ByteSequence(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    /**
     * substring called with its default arguments filled in: flags carries which of them were
     * left out (bit 1 the begin index, bit 2 the end index).
     */
    public static ByteSequence substringOf(ByteSequence bytes, int beginIndex, int endIndex, int flags) {
        if ((flags & 1) != 0 && beginIndex != 0) {
            beginIndex = 0;
        }
        if ((flags & 2) != 0) {
            endIndex = bytes.size();
        }
        return bytes.substring(beginIndex, endIndex);
    }

    /** True when byteCount bytes of other, from its start, equal this sequence's bytes at offset. */
    public final boolean regionMatches(int offset, ByteSequence other, int byteCount) {
        return other.rangeEquals(0, data, offset, byteCount);
    }

    public final boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        if (offset < 0 || offset > data.length - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        for (int i = 0; i < byteCount; i++) {
            if (data[offset + i] != other[otherOffset + i]) {
                return false;
            }
        }
        return true;
    }

    /** Index of the first occurrence of other at or after fromIndex, or -1. */
    public final int indexOf(int fromIndex, byte[] other) {
        int limit = data.length - other.length;
        for (int i = Math.max(fromIndex, 0); i <= limit; i++) {
            if (rangeEquals(i, other, 0, other.length)) {
                return i;
            }
        }
        return -1;
    }

    /** Index of the last occurrence of other, or -1. */
    public final int lastIndexOf(byte[] other) {
        for (int i = data.length - other.length; i >= 0; i--) {
            if (rangeEquals(i, other, 0, other.length)) {
                return i;
            }
        }
        return -1;
    }

    /** Index of the first occurrence of other in bytes, or -1 when bytes does not contain it. */
    public static int compare(ByteSequence bytes, ByteSequence other) {
        return bytes.indexOf(0, other.data);
    }

    /** Same search as compare: the first index of other in bytes, or -1. */
    public static int compareOrdinal(ByteSequence bytes, ByteSequence other) {
        return bytes.indexOf(0, other.data);
    }

    /**
     * Index of the separator other that ends the last segment of bytes: its last occurrence, or
     * -1. FilePath.parent cuts the path there.
     */
    public static int indexOf(ByteSequence bytes, ByteSequence other) {
        return bytes.lastIndexOf(other.data);
    }

    @Override
    public final int compareTo(Object o) {
        ByteSequence other = (ByteSequence) o;
        int size = size();
        int otherSize = other.size();
        int count = Math.min(size, otherSize);
        for (int i = 0; i < count; i++) {
            int a = data[i] & 0xff;
            int b = other.data[i] & 0xff;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        if (size == otherSize) {
            return 0;
        }
        return size < otherSize ? -1 : 1;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other instanceof ByteSequence && Arrays.equals(((ByteSequence) other).data, data);
    }

    @Override
    public final int hashCode() {
        int result = hash;
        if (result == 0) {
            result = Arrays.hashCode(data);
            hash = result;
        }
        return result;
    }

    @Override
    public final String toString() {
        return "[text=" + utf8() + "]";
    }
}
