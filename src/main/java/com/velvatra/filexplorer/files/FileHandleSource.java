/*
 * Reads bytes from a FileHandle into a Buffer2, starting at the given offset and keeping its own
 * position. Each read seeks the accessor's file under the accessor's lock and fills the sink's
 * writable segments one at a time. Closing lowers the handle's open count and calls
 * releaseResources only when this was the last open source and the handle is already closed.
 */
package com.velvatra.filexplorer.files;

import okio.Timeout;

public final class FileHandleSource implements ByteSource {
    public boolean closed;
    public final FileHandle fileHandle;
    /**
     * File offset of the next read; it advances only by the count that a successful read returns.
     */
    public long position;

    @Override
    public void close() {
        // The closed flag makes close idempotent, so a second call cannot decrement openCount
        // again.
        if (!this.closed) {
            this.closed = true;
            FileHandle fileHandle = this.fileHandle;
            synchronized (fileHandle) {
                fileHandle = this.fileHandle;
                fileHandle.openCount--;
                // Any other state returns with only the count lowered; releaseResources itself
                // runs after the lock is released.
                if (this.fileHandle.openCount != 0) {
                    return;
                } else if (!this.fileHandle.closed) {
                    return;
                }
            }
            fileHandle.releaseResources();
        }
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        try {
            Preconditions2.checkNotNullParameter(sink, "sink");
            if (this.closed) {
                throw new IllegalStateException("closed".toString());
            }
            FileHandle fileHandle = this.fileHandle;
            long startPosition = this.position;
            if (byteCount < 0) {
                throw new IllegalArgumentException(("byteCount < 0: " + byteCount).toString());
            }
            long endPosition = startPosition + byteCount;
            long curPosition = startPosition;
            long resultCount;
            while (true) {
                if (curPosition < endPosition) {
                    Segment writableSegment = sink.writableSegment(1);
                    byte[] dst = writableSegment.data;
                    int startBufferOffset = writableSegment.limit;
                    // The chunk is bounded by both the bytes still wanted and the free room in the
                    // 8192-byte segment. With limit 8000 and 500 bytes wanted, only 192 are read,
                    // and the next pass asks the sink for another segment.
                    int writableCount = (int) Math.min(endPosition - curPosition, 8192 - startBufferOffset);
                    FileAccessor fileAccessor = (FileAccessor) fileHandle;
                    int readCount;
                    synchronized (fileAccessor) {
                        Preconditions2.checkNotNullParameter(dst, "array");
                        fileAccessor.file.seek(curPosition);
                        readCount = 0;
                        // A file read may return fewer bytes than asked, so reading repeats until
                        // the chunk is full or the file ends.
                        while (readCount < writableCount) {
                            int read = fileAccessor.file.read(dst, startBufferOffset + readCount, writableCount - readCount);
                            if (read != -1) {
                                readCount += read;
                                continue;
                            }
                            // -1 is kept only when the first read of the chunk hits end of file; a
                            // partial chunk counts as data, and end of file is seen on the next
                            // pass.
                            if (readCount == 0) {
                                readCount = -1;
                            }
                            break;
                        }
                    }
                    if (readCount != -1) {
                        writableSegment.limit += readCount;
                        curPosition += readCount;
                        sink.size += readCount;
                        continue;
                    }
                    // A segment that received nothing is popped from the sink and given back to
                    // SegmentPool.
                    if (writableSegment.pos == writableSegment.limit) {
                        sink.head = writableSegment.pop();
                        SegmentPool.recycle(writableSegment);
                    }
                    // If nothing was read at all, the result is -1 and position stays unchanged;
                    // otherwise the partial count is returned.
                    if (startPosition == curPosition) {
                        resultCount = -1L;
                        break;
                    }
                }
                resultCount = curPosition - startPosition;
                break;
            }
            if (resultCount != -1L) {
                this.position += resultCount;
            }
            return resultCount;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    public FileHandleSource(FileHandle fileHandle, long position) {
        Preconditions2.checkNotNullParameter(fileHandle, "fileHandle");
        this.fileHandle = fileHandle;
        this.position = position;
    }

    // Rethrows checked exceptions (such as IOException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
