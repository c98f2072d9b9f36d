package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import java.nio.ByteBuffer;

/**
 * Decoder state of an animated image: the encoded data (buffer), the working arrays of the frame
 * being decoded, and the pools those arrays and bitmaps come from and go back to.
 */
public final class GifFrameState {

    /** Where the decoder takes its arrays and bitmaps from; either pool may be absent. */
    public static final class Pools {
        public final ArrayPool byteArrayPool;
        public final BitmapPool bitmapRecycler;

        public Pools(BitmapPool bitmapRecycler, ArrayPool byteArrayPool) {
            this.bitmapRecycler = bitmapRecycler;
            this.byteArrayPool = byteArrayPool;
        }
    }

    public final Pools pools;
    public ByteBuffer buffer;
    public ByteBuffer headerBuffer;
    public byte[] frameBytes;
    public byte[] tempBytes;
    public int[] pixelBuffer;
    public Object frameSource;
    public Bitmap bitmap;

    public GifFrameState(Pools pools, ByteBuffer buffer, int pixelCount) {
        this.pools = pools;
        this.buffer = buffer.asReadOnlyBuffer();
        this.frameBytes = new byte[pixelCount];
        this.pixelBuffer = new int[pixelCount];
    }
}
