package com.velvatra.filexplorer.files;

/**
 * An open file that several sources may read at once. openCount counts the open sources; the
 * file's resources are released when the handle is closed and no source is open any more.
 */
public abstract class FileHandle {
    public boolean closed;
    public int openCount;

    /** Frees what the open file holds; called once, after the handle and all its sources closed. */
    public abstract void releaseResources();

    /** A source that reads this file from position; it counts as open until closed. */
    public final synchronized ByteSource source(long position) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        openCount++;
        return new FileHandleSource(this, position);
    }

    public final void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            if (openCount != 0) {
                return;
            }
        }
        releaseResources();
    }
}
