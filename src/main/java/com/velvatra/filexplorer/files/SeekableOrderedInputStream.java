package com.velvatra.filexplorer.files;

import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream like {@link OrderedDataInputStream} that can also go backward,
 * by resetting to the mark set when it is created.
 */

public final class SeekableOrderedInputStream extends OrderedDataInputStream {

    public SeekableOrderedInputStream(InputStream is) {
        super(is);
        if (!is.markSupported()) {
            throw new IllegalArgumentException("Cannot create SeekableByteOrderedDataInputStream"
                    + " with stream that does not support mark/reset");
        }
        // Marking with Integer.MAX_VALUE lets reset return to the start however far the stream has
        // been read.
        stream.mark(Integer.MAX_VALUE);
    }

    public SeekableOrderedInputStream(byte[] in2) {
        super(in2);
        stream.mark(Integer.MAX_VALUE);
    }

    /**
     * Moves to absolute offset amt from the mark. At position 10, amt 4 resets and skips 4. At
     * position 4, amt 10 skips 6.
     */
    public final void skipBytes(long amt) throws IOException {
        long amtSkipped = 0L;
        if (position > amt) {
            position = 0;
            stream.reset();
        } else {
            amtSkipped = position;
        }

        skipBuffered((int) (amt - amtSkipped));
    }
}
