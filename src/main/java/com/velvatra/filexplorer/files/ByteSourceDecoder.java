/*
 * Decodes image data with the platform ImageDecoder through an ImageDecoderHelper, taking either a
 * ByteBuffer or an InputStream according to the sourceType fixed at construction. decode and
 * canHandle both branch on that value, so the object passed to them must be of the matching type.
 */
package com.velvatra.filexplorer.files;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.ByteBufferUtil;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Decodes a {@link ByteBuffer} or an {@link InputStream} source with {@link ImageDecoder}.
 */
public final class ByteSourceDecoder implements ClassFactory {
    public final ImageDecoderHelper decoder;
    /**
     * 0 means the source is a ByteBuffer; any other value means an InputStream.
     */
    public final int sourceType;

    public ByteSourceDecoder(int sourceType) {
        this.sourceType = sourceType;
        switch (sourceType) {
            case 0:
                decoder = new ImageDecoderHelper();
                break;
            default:
                decoder = new ImageDecoderHelper();
                break;
        }
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        switch (sourceType) {
            case 0:
                ByteBuffer buffer = (ByteBuffer) source;
                return decoder.decode(ImageDecoder.createSource(buffer), width, height, options);
            default:
                InputStream is = (InputStream) source;
                // The whole stream is read into a ByteBuffer, so both branches end up decoding
                // from a buffer.
                ByteBuffer byteBuffer = ByteBufferUtil.fromStream(is);
                return decoder.decode(ImageDecoder.createSource(byteBuffer), width, height, options);
        }
    }

    @Override
    public boolean canHandle(Object source, Options options) {
        switch (sourceType) {
            case 0:
                ByteBuffer buffer = (ByteBuffer) source;
                // Any source of the expected type is accepted; a source of the other type fails
                // the cast with ClassCastException.
                return true;
            default:
                InputStream is = (InputStream) source;
                return true;
        }
    }
}
