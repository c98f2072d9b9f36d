package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.velvatra.filexplorer.files.activity.Image_Set_Sticker_Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Draws the stickers of the sticker screen onto its image, at full size. The stickers are placed
 * in the coordinates of the sticker layer, which lies over the image as the preview shows it, so
 * each one is mapped back through the preview's image matrix. The stickers and that matrix are
 * read when the task is made (on the main thread); call runs off it.
 */
public final class StickerBitmapTask implements Callable {
    public final Image_Set_Sticker_Activity activity;
    public final Bitmap source;
    /** The kind of task the caller asked for; 1 is the full-size save, the only one used. */
    public final int kind;
    private final List<Bitmap> stickerBitmaps = new ArrayList<>();
    private final List<Matrix> stickerMatrices = new ArrayList<>();
    private final Matrix viewToImage = new Matrix();

    public StickerBitmapTask(Image_Set_Sticker_Activity activity, Bitmap source, int kind) {
        this.activity = activity;
        this.source = source;
        this.kind = kind;
        for (CropOverlay item : activity.stickerView.a_3.values()) {
            if (item.bitmap != null && !item.bitmap.isRecycled() && item.matrix != null) {
                stickerBitmaps.add(item.bitmap);
                stickerMatrices.add(new Matrix(item.matrix));
            }
        }
        activity.stickerPreview.getImageMatrix().invert(viewToImage);
    }

    @Override
    public final Object call() {
        if (source == null || source.isRecycled()) {
            throw new IllegalStateException("The image is not loaded yet");
        }
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < stickerBitmaps.size(); i++) {
            Matrix matrix = new Matrix(stickerMatrices.get(i));
            matrix.postConcat(viewToImage);
            canvas.drawBitmap(stickerBitmaps.get(i), matrix, paint);
        }
        return result;
    }
}
