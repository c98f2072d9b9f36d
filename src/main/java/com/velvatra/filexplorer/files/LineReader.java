/*
 * Reads lines from a file stream through an 8192-byte buffer and decodes each line with the given
 * charset. The fields position and limit mark the unread span of the buffer, and readLine scans
 * that span for a line feed, returns the bytes before it and moves position past it. When the
 * buffer runs out before a line feed, the leftover bytes go into a LineBuffer and the buffer is
 * refilled until a line feed appears. readLine and close both lock on the input stream, and close
 * sets the buffer to null, which readLine then treats as closed. If the stream ends before a line
 * feed, readLine throws EOFException, so a final line with no terminator is not returned.
 */
package com.velvatra.filexplorer.files;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public byte[] buffer;
    public final Charset charset;
    public final InputStream input;
    public int position;
    public int limit;

    public LineReader(FileInputStream fileInputStream, Charset charset) {
        // A null charset is rejected with a NullPointerException from throw null.
        if (charset == null) {
            throw null;
        }
        // CharsetConstants.ACCEPTED is the only charset accepted here; any other charset throws
        // IllegalArgumentException.
        if (charset.equals(CharsetConstants.ACCEPTED)) {
            this.input = fileInputStream;
            this.charset = charset;
            this.buffer = new byte[8192];
            return;
        }
        throw new IllegalArgumentException("Unsupported encoding");
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.input) {
            if (this.buffer != null) {
                this.buffer = null;
                this.input.close();
            }
        }
    }

    public final String readLine() throws IOException {
        synchronized (this.input) {
            byte[] currentBuffer = this.buffer;
            if (currentBuffer != null) {
                // When the buffer is used up, it is refilled from index 0, and a read result of -1
                // means the stream has ended.
                if (this.position >= this.limit) {
                    InputStream inputStream = this.input;
                    byte[] fillBuffer = this.buffer;
                    int read = inputStream.read(fillBuffer, 0, fillBuffer.length);
                    if (read == -1) {
                        throw new EOFException();
                    }
                    this.position = 0;
                    this.limit = read;
                }
                int i = this.position;
                while (i != this.limit) {
                    if (this.buffer[i] == 10) {
                        // For the bytes "ab\r\n" with start 0 and i 3, the length is 3 - 1 - 0 =
                        // 2, which gives "ab". A line feed at start gives an empty string.
                        int start = this.position;
                        // A carriage return directly before the line feed is dropped
                        String line = new String(currentBuffer, start, (i == start || currentBuffer[i - 1] != 13) ? i - start : i - 1 - start, this.charset.name());
                        this.position = i + 1;
                        return line;
                    }
                    i++;
                }
                // No line feed is left in the buffer, so the unread tail is passed to a
                // LineBuffer, sized as the tail length plus 80. The loop keeps refilling until
                // some block holds a line feed.
                LineBuffer lineBuffer = new LineBuffer(this, this.limit - this.position + 80);
                while (true) {
                    byte[] pendingBuffer = this.buffer;
                    int pendingStart = this.position;
                    lineBuffer.write(pendingBuffer, pendingStart, this.limit - pendingStart);
                    // limit is set to -1 before the read. If the read throws, the next call then
                    // sees position >= limit and refills, instead of scanning bytes that were
                    // already copied out.
                    this.limit = -1;
                    byte[] refillBuffer = this.buffer;
                    int refillRead = this.input.read(refillBuffer, 0, refillBuffer.length);
                    if (refillRead != -1) {
                        this.position = 0;
                        this.limit = refillRead;
                        int index = 0;
                        while (index != this.limit) {
                            if (this.buffer[index] == 10) {
                                int lineStart = this.position;
                                // A line feed at index 0 adds nothing, because the LineBuffer
                                // already holds the whole line.
                                if (index != lineStart) {
                                    lineBuffer.write(this.buffer, lineStart, index - lineStart);
                                }
                                this.position = index + 1;
                                return lineBuffer.toString();
                            }
                            index++;
                        }
                    } else {
                        throw new EOFException();
                    }
                }
            } else {
                // A null buffer means close has already run.
                throw new IOException("LineReader is closed");
            }
        }
    }
}
