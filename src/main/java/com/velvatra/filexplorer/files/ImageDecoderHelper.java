package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import java.io.IOException;

/**
 * Decodes an ImageDecoder source to a bitmap resource. A width and height above zero scale the
 * image down to fit inside them, keeping its aspect ratio; Integer.MIN_VALUE keeps the original
 * size.
 */
public final class ImageDecoderHelper {
    public final BitmapPool bitmapPool = new BitmapPoolAdapter();

    public final Resource decode(ImageDecoder.Source source, final int width, final int height, Options options) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new ImageDecoder.OnHeaderDecodedListener() {
            @Override
            public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source src) {
                int sourceWidth = info.getSize().getWidth();
                int sourceHeight = info.getSize().getHeight();
                if (width <= 0 || height <= 0 || sourceWidth <= 0 || sourceHeight <= 0) {
                    return;
                }
                float scale = Math.min(width / (float) sourceWidth, height / (float) sourceHeight);
                if (scale < 1f) {
                    decoder.setTargetSize(Math.max(1, Math.round(sourceWidth * scale)), Math.max(1, Math.round(sourceHeight * scale)));
                }
            }
        });
        return BitmapResource.obtain(bitmap, bitmapPool);
    }
}
