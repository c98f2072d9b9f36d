/*
 * Implements a byte queue over pooled Segments in a circular list: head is the oldest segment and
 * head.prev the tail. Writes fill the tail through writableSegment, which links a fresh pooled
 * segment when it lacks room; reads advance head's pos, then unlink and recycle each emptied
 * segment. Every method that moves bytes adjusts size to the count moved.
 */
package com.velvatra.filexplorer.files;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;

/**
 * Growable byte queue kept in a circular list of {@link Segment}s: bytes are written at the tail
 * and read from head. size counts the readable bytes.
 */
public final class Buffer2 {
    public Segment head;
    public long size;

    /** Returns a tail segment with room for at least minimumCapacity bytes, adding one if needed. */
    public final Segment writableSegment(int minimumCapacity) {
        // One segment never holds more than Segment.SIZE bytes, so no tail could satisfy a larger
        // request.
        if (minimumCapacity < 1 || minimumCapacity > Segment.SIZE) {
            throw new IllegalArgumentException("unexpected capacity");
        }
        // An empty buffer gets one segment linked to itself as both head and tail.
        if (head == null) {
            Segment result = SegmentPool.take();
            head = result;
            result.prev = result;
            result.next = result;
            return result;
        }
        Segment tail = head.prev;
        // Only room after the tail's limit counts: with limit at SIZE minus 2, a request for 4
        // pushes a new tail.
        if (tail.limit + minimumCapacity > Segment.SIZE) {
            tail = tail.push(SegmentPool.take());
        }
        return tail;
    }

    public final Buffer2 write(byte[] source, int offset, int byteCount) {
        int end = offset + byteCount;
        // Copies at most the tail's free room per pass, so a long write spans several segments;
        // size grows once by the full count.
        while (offset < end) {
            Segment tail = writableSegment(1);
            int toCopy = Math.min(end - offset, Segment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    public final Buffer2 write(ByteSequence bytes) {
        return write(bytes.data, 0, bytes.size());
    }

    public final Buffer2 writeUtf8(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        return write(bytes, 0, bytes.length);
    }

    /** Moves byteCount bytes from the head of source to the end of this buffer. */
    public final void write(Buffer2 source, long byteCount) {
        if (source == this) {
            throw new IllegalArgumentException("source == this");
        }
        if (byteCount < 0 || byteCount > source.size) {
            throw new IllegalArgumentException("byteCount: " + byteCount + " size: " + source.size);
        }
        // Copies through a temporary array, so source's segments are recycled there rather than
        // relinked here.
        byte[] bytes = source.readByteArray(byteCount);
        write(bytes, 0, bytes.length);
    }

    public final boolean exhausted() {
        return size == 0L;
    }

    public final byte getByte(long pos) {
        if (pos < 0 || pos >= size) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " pos=" + pos);
        }
        Segment s = head;
        long offset = pos;
        // Subtracts each segment's readable count until offset falls inside one: with segments of
        // 5 and 10 bytes, pos 7 is byte 2 of the second.
        while (true) {
            int count = s.limit - s.pos;
            if (offset < count) {
                return s.data[s.pos + (int) offset];
            }
            offset -= count;
            s = s.next;
        }
    }

    public final byte readByte() {
        if (size == 0L) {
            throw new IllegalStateException("buffer is empty");
        }
        Segment segment = head;
        byte b = segment.data[segment.pos++];
        size--;
        // An emptied head is unlinked and pooled so the next read starts in the following segment.
        if (segment.pos == segment.limit) {
            head = segment.pop();
            SegmentPool.recycle(segment);
        }
        return b;
    }

    public final byte[] readByteArray(long byteCount) {
        // The result must fit one Java array; too few buffered bytes is reported as a wrapped
        // EOFException.
        if (byteCount < 0 || byteCount > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("byteCount: " + byteCount);
        }
        if (size < byteCount) {
            throw new IllegalStateException(new EOFException());
        }
        byte[] result = new byte[(int) byteCount];
        int offset = 0;
        while (offset < result.length) {
            Segment s = head;
            int toCopy = Math.min(result.length - offset, s.limit - s.pos);
            System.arraycopy(s.data, s.pos, result, offset, toCopy);
            s.pos += toCopy;
            offset += toCopy;
            if (s.pos == s.limit) {
                head = s.pop();
                SegmentPool.recycle(s);
            }
        }
        size -= byteCount;
        return result;
    }

    public final ByteSequence readByteString() {
        return readByteString(size);
    }

    public final ByteSequence readByteString(long byteCount) {
        return new ByteSequence(readByteArray(byteCount));
    }

    /** True when the bytes at offset equal all of bytes. */
    public final boolean rangeEquals(long offset, ByteSequence bytes) {
        int byteCount = bytes.size();
        // Written as size minus offset so the check cannot overflow; a range past the end is
        // unequal, not an error.
        if (offset < 0 || size - offset < byteCount) {
            return false;
        }
        for (int i = 0; i < byteCount; i++) {
            if (getByte(offset + i) != bytes.byteAt(i)) {
                return false;
            }
        }
        return true;
    }

    /** Index of the first byte that is any of the bytes in targetBytes, or -1. */
    public final long indexOfElement(ByteSequence targetBytes) {
        // Scans in order, so the lowest matching index wins; an empty buffer or target set gives
        // -1.
        for (long i = 0; i < size; i++) {
            byte b = getByte(i);
            for (int j = 0; j < targetBytes.size(); j++) {
                if (targetBytes.byteAt(j) == b) {
                    return i;
                }
            }
        }
        return -1L;
    }
}
