/*
 * Reads unsigned bytes, unsigned shorts and 32-bit ints from a wrapped stream in either byte
 * order, counting consumed bytes in position. Multi-byte reads go through readUnsignedByte and
 * then read, so position grows once per byte and running out of data throws EOFException.
 */
package com.velvatra.filexplorer.files;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads fixed-size values from a stream in a chosen byte order (big-endian unless littleEndian is
 * set) and counts the bytes consumed in position.
 */
public class OrderedDataInputStream extends InputStream {
    public final InputStream stream;
    public int position;
    public boolean littleEndian;

    public OrderedDataInputStream(InputStream stream) {
        this.stream = stream;
    }

    public OrderedDataInputStream(byte[] bytes) {
        this(new ByteArrayInputStream(bytes));
    }

    @Override
    public int read() throws IOException {
        int b = stream.read();
        if (b != -1) {
            position++;
        }
        return b;
    }

    public final int readUnsignedByte() throws IOException {
        int b = read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    public final int readUnsignedShort() throws IOException {
        int b1 = readUnsignedByte();
        int b2 = readUnsignedByte();
        // For bytes 0x12 then 0x34, big-endian gives 0x1234 and little-endian gives 0x3412.
        return littleEndian ? (b2 << 8) | b1 : (b1 << 8) | b2;
    }

    public final int readInt() throws IOException {
        int b1 = readUnsignedByte();
        int b2 = readUnsignedByte();
        int b3 = readUnsignedByte();
        int b4 = readUnsignedByte();
        // The top byte's high bit lands in the sign bit, so a value whose top byte is 0x80 or more
        // comes back negative.
        return littleEndian ? (b4 << 24) | (b3 << 16) | (b2 << 8) | b1 : (b1 << 24) | (b2 << 16) | (b3 << 8) | b4;
    }

    /** Skips exactly byteCount bytes; running out of data first throws EOFException. */
    public final void skipBuffered(int byteCount) throws IOException {
        int remaining = byteCount;
        while (remaining > 0) {
            int skipped = (int) stream.skip(remaining);
            // A skip of zero need not mean end of data, so one byte is read to tell them apart and
            // counts as skipped.
            if (skipped <= 0) {
                if (stream.read() == -1) {
                    throw new EOFException("Reached EOF while skipping " + byteCount + " bytes.");
                }
                skipped = 1;
            }
            remaining -= skipped;
            // Skipping bypasses read, so position is advanced here by hand.
            position += skipped;
        }
    }
}
