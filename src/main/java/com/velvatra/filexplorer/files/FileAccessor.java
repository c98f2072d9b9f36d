package com.velvatra.filexplorer.files;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A {@link FileHandle} over a RandomAccessFile. Readers seek and read under this object's lock.
 */
public final class FileAccessor extends FileHandle {
    public final RandomAccessFile file;

    public FileAccessor(RandomAccessFile file) {
        this.file = file;
    }

    @Override
    public final void releaseResources() {
        try {
            file.close();
        } catch (IOException ignored) {
        }
    }
}
