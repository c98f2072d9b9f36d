package com.velvatra.filexplorer.files;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file used as a ring buffer: its first HEADER_LENGTH bytes are a header, and data that runs
 * past fileLength continues right after the header.
 */
public final class RandomAccessStorage {
    public static final int HEADER_LENGTH = 16;

    public final RandomAccessFile randomAccessFile;
    public int fileLength;

    public RandomAccessStorage(RandomAccessFile randomAccessFile) throws IOException {
        this.randomAccessFile = randomAccessFile;
        this.fileLength = (int) randomAccessFile.length();
    }

    /** position moved back past the header when it runs beyond the end of the file. */
    public final int wrapPosition(int position) {
        return position < fileLength ? position : (HEADER_LENGTH + position) - fileLength;
    }

    /** Reads count bytes at position into buffer at offset, wrapping around the end of the file. */
    public final void readAt(int position, byte[] buffer, int offset, int count) throws IOException {
        int pos = wrapPosition(position);
        if (pos + count <= fileLength) {
            randomAccessFile.seek(pos);
            randomAccessFile.readFully(buffer, offset, count);
            return;
        }
        int beforeEof = fileLength - pos;
        randomAccessFile.seek(pos);
        randomAccessFile.readFully(buffer, offset, beforeEof);
        randomAccessFile.seek(HEADER_LENGTH);
        randomAccessFile.readFully(buffer, offset + beforeEof, count - beforeEof);
    }
}
