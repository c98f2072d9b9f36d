/*
 * Declares a chainable write API over an okio Buffer that is also an okio Sink and a
 * WritableByteChannel. Each write method returns a ByteSink so calls can be chained, and
 * transferFrom returns a long count.
 */
package com.velvatra.filexplorer.files;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

import java.nio.channels.WritableByteChannel;

/**
 * Allows streaming writes from application data to somewhere.
 */
public interface ByteSink extends Sink, WritableByteChannel {

    Buffer buffer();

    ByteSink write(ByteString byteString);

    ByteSink writeUtf8(String string);

    ByteSink emitCompleteSegments();

    ByteSink write(byte[] source);

    /**
     * The offset comes before the array here, not after it.
     */
    ByteSink write(int offset, byte[] source, int byteCount);

    long transferFrom(Source source);

    ByteSink writeByte(int b);

    ByteSink writeLongDecimal(long v);

    ByteSink writeLongHex(long v);

    ByteSink writeIntLe(int i);

    ByteSink writeInt(int i);

    ByteSink emitAll();

    @Override
    void flush();

}
