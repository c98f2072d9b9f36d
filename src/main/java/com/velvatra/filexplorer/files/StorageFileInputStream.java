/*
 * InputStream over a region of a RandomAccessStorage: reading starts 4 bytes past the range's
 * position and yields at most the range's length in bytes. After each read the position is passed
 * through wrapPosition again.
 */
package com.velvatra.filexplorer.files;

import java.io.IOException;
import java.io.InputStream;

public final class StorageFileInputStream extends InputStream {
    public final RandomAccessStorage file;
    public int position;
    public int remaining;

    public StorageFileInputStream(RandomAccessStorage randomAccessStorage, TextRange textRange) {
        this.file = randomAccessStorage;
        // The start, 4 bytes past the range position, goes through the same wrapPosition mapping
        // that is used after every read.
        this.position = randomAccessStorage.wrapPosition(textRange.position + 4);
        this.remaining = textRange.length;
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        // Returns -1 once length bytes have been delivered, whatever else the storage holds.
        if (this.remaining == 0) {
            return -1;
        }
        RandomAccessStorage randomAccessStorage = this.file;
        randomAccessStorage.randomAccessFile.seek(this.position);
        int read = randomAccessStorage.randomAccessFile.read();
        this.position = randomAccessStorage.wrapPosition(this.position + 1);
        this.remaining--;
        return read;
    }

    public final int read(byte[] bArr, int i, int i2) throws IOException {
        if (bArr != null) {
            // (i2 | i) >= 0 rejects a negative offset or length in one test, because the OR of two
            // ints is negative when either one is; for example, offset 2 and length 5 on an 8-byte
            // buffer pass because 5 <= 6.
            if ((i2 | i) >= 0 && i2 <= bArr.length - i) {
                int i3 = this.remaining;
                if (i3 <= 0) {
                    return -1;
                }
                // Requests are capped by remaining: asking for 100 bytes with 30 left reads 30,
                // and the next call returns -1.
                if (i2 > i3) {
                    i2 = i3;
                }
                this.file.readAt(this.position, bArr, i, i2);
                this.position = this.file.wrapPosition(this.position + i2);
                this.remaining -= i2;
                return i2;
            }
            throw new ArrayIndexOutOfBoundsException();
        }
        throw new NullPointerException("buffer");
    }
}
