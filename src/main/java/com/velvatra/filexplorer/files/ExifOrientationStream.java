/*
 * Input stream wrapper that splices a fixed header block and one orientation byte into the data it
 * hands out. The first two bytes come from the wrapped stream, then the bytes of EXIF_HEADER, then
 * the orientation byte, then the rest of the wrapped stream unchanged. A single position counter,
 * advanced by read and skip, decides which region each read serves, which is why mark and reset
 * are refused.
 */
package com.velvatra.filexplorer.files;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationStream extends FilterInputStream {
    public static final byte[] EXIF_HEADER = {-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0};
    /**
     * Position at which the orientation byte is served; positions from 2 up to one less than this
     * index into EXIF_HEADER at position minus 2.
     */
    public static final int EXIF_SEGMENT_LENGTH = (EXIF_HEADER.length + 2);
    public final byte orientation;
    /**
     * Count of bytes handed out so far, spliced bytes included.
     */
    public int position;

    public ExifOrientationStream(InputStream is, int orientation) {
        super(is);
        // Accepts -1 through 8 and stores the value narrowed to a byte.
        if (orientation < -1 || orientation > 8) {
            throw new IllegalArgumentException(StringUtils.concatInt("Cannot add invalid orientation: ", orientation));
        }
        this.orientation = (byte) orientation;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public void mark(int readLimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int read() throws IOException {
        int result;
        // Positions 0 and 1, and everything after the orientation byte, come from the wrapped
        // stream.
        if (this.position < 2 || this.position > EXIF_SEGMENT_LENGTH) {
            result = super.read();
        } else if (this.position == EXIF_SEGMENT_LENGTH) {
            result = this.orientation;
        } else {
            // Masks to 0..255 so that a negative header byte is not returned as -1, which callers
            // would take as end of stream.
            result = EXIF_HEADER[this.position - 2] & 255;
        }
        // Position only advances when a byte was produced, so it stops moving at end of stream.
        if (result != -1) {
            this.position++;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int read;
        if (this.position > EXIF_SEGMENT_LENGTH) {
            read = super.read(buffer, byteOffset, byteCount);
        } else if (this.position == EXIF_SEGMENT_LENGTH) {
            read = 1;
            buffer[byteOffset] = this.orientation;
        } else if (this.position < 2) {
            // Reads only the bytes left before position 2, even if byteCount is larger, so one
            // call never crosses the splice point; at position 0 a request for 100 bytes returns
            // at most 2.
            read = super.read(buffer, byteOffset, 2 - this.position);
        } else {
            // Copies the rest of the header, capped by byteCount; the orientation byte always
            // comes alone in a later call.
            int read2 = Math.min(EXIF_SEGMENT_LENGTH - this.position, byteCount);
            System.arraycopy(EXIF_HEADER, this.position - 2, buffer, byteOffset, read2);
            read = read2;
        }
        if (read > 0) {
            this.position += read;
        }
        return read;
    }

    /**
     * Skipped bytes go straight to the wrapped stream but still advance position as if they had
     * been read.
     */
    @Override
    public long skip(long byteCount) throws IOException {
        long skipped = super.skip(byteCount);
        if (skipped > 0) {
            this.position = (int) (((long) this.position) + skipped);
        }
        return skipped;
    }
}
