package com.velvatra.filexplorer.files;

import java.io.Closeable;
import okio.Timeout;

/**
 * Supplies bytes into a {@link Buffer2}: read moves up to byteCount bytes into sink and returns
 * how many it moved, or -1 at the end of the data.
 */
public interface ByteSource extends Closeable {
    long read(Buffer2 sink, long byteCount);

    Timeout timeout();

    @Override
    void close();
}
