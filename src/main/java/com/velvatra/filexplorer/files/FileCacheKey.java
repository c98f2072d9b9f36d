/*
 * Immutable key of width, height, modification time and byte size, with value equality over all
 * four fields. writeTo stores it as a 24-byte big-endian record of int, int, long, long, and
 * readFrom reads the same layout back, so both must keep the same field order.
 */
package com.velvatra.filexplorer.files;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileCacheKey {
    public final int height;
    public final long modifiedTime;
    public final long size;
    public final int width;

    public FileCacheKey(int width, int height, long modifiedTime, long size) {
        this.width = width;
        this.height = height;
        this.modifiedTime = modifiedTime;
        this.size = size;
    }

    public static FileCacheKey readFrom(File file) throws IOException {
        DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file));
        try {
            // Java evaluates arguments left to right, so the four reads fill width, height,
            // modifiedTime and size in file order; a file shorter than 24 bytes throws
            // EOFException.
            FileCacheKey fileCacheKey = new FileCacheKey(dataInputStream.readInt(), dataInputStream.readInt(), dataInputStream.readLong(), dataInputStream.readLong());
            dataInputStream.close();
            return fileCacheKey;
        } catch (Throwable error) {
            try {
                dataInputStream.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }

    public void writeTo(File file) throws IOException {
        // Any existing file is deleted first without checking the result; failing to open the
        // output stream throws IOException.
        file.delete();
        DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file));
        try {
            dataOutputStream.writeInt(this.width);
            dataOutputStream.writeInt(this.height);
            dataOutputStream.writeLong(this.modifiedTime);
            dataOutputStream.writeLong(this.size);
            dataOutputStream.close();
        } catch (Throwable error) {
            try {
                dataOutputStream.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof FileCacheKey)) {
            return false;
        }
        FileCacheKey fileCacheKey = (FileCacheKey) obj;
        return this.height == fileCacheKey.height && this.modifiedTime == fileCacheKey.modifiedTime && this.width == fileCacheKey.width && this.size == fileCacheKey.size;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, in a different order, which keeps
        // equal keys at equal hashes.
        return Objects.hash(Integer.valueOf(this.height), Long.valueOf(this.modifiedTime), Integer.valueOf(this.width), Long.valueOf(this.size));
    }
}
