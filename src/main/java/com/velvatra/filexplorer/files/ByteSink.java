package com.velvatra.filexplorer.files;

import java.nio.channels.WritableByteChannel;

/**
 * Allows streaming writes from application data to somewhere.
 */
public interface ByteSink extends ByteChannelBase, WritableByteChannel {

    /**
     * Every write method returns a ByteSink, so calls can be chained.
     */
    Buffer2 buffer();

    ByteSink write(ByteSequence byteString);

    ByteSink writeUtf8(String string);

    ByteSink emitCompleteSegments();

    ByteSink write(byte[] source);

    /**
     * The offset comes before the source array here, unlike the usual (array, offset, count)
     * order.
     */
    ByteSink write(int offset, byte[] source, int byteCount);

    long transferFrom(ByteSource source);

    ByteSink writeByte(int b);

    ByteSink writeLongDecimal(long v);

    ByteSink writeLongHex(long v);

    ByteSink writeIntLe(int i);

    ByteSink writeInt(int i);

    ByteSink emitAll();

    @Override
    void flush();

}
