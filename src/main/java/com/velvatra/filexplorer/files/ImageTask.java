/*
 * Flattens an overlay from an editing activity onto a mutable ARGB_8888 copy of a base bitmap, as
 * a Callable. call() reads the view's image matrix, inverts it through TaggedHolder and uses the
 * inverse to map overlay drawing from view space back into bitmap space. Kind 0 draws the paint
 * layer and kind 1 draws every sticker layer.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.velvatra.filexplorer.files.activity.Image_Paint_Activity;
import com.velvatra.filexplorer.files.activity.Image_Set_Sticker_Activity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

/**
 * The kind field picks the work. 0 merges the paint layer and 1 merges the stickers onto a copy of
 * payload.
 */
public final class ImageTask implements Callable {
    public final int kind;
    /**
     * The base bitmap; it is cast to Bitmap, and only a copy of it is drawn on.
     */
    public final Object payload;
    /**
     * The activity, cast to Image_Paint_Activity for kind 0 or Image_Set_Sticker_Activity for kind
     * 1.
     */
    public final Object source;

    @Override
    public final Object call() throws Exception {
        int kind = this.kind;
        Object payload = this.payload;
        Object source = this.source;
        switch (kind) {
            case 0: {
                Image_Paint_Activity image_paint_activity = (Image_Paint_Activity) source;
                Matrix imageMatrix = image_paint_activity.stickerButton.getImageMatrix();
                Bitmap bitmap = Bitmap.createBitmap((Bitmap) payload);
                // createBitmap may hand back an immutable bitmap, so a mutable copy is needed
                // before a Canvas can draw on it.
                Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(copy);
                float[] values = new float[9];
                imageMatrix.getValues(values);
                TaggedHolder invert = new TaggedHolder(values).invert();
                Matrix matrix = new Matrix();
                matrix.setValues(invert.copyValues());
                float[] inverseValues = new float[9];
                matrix.getValues(inverseValues);
                float f = inverseValues[0];
                float f2 = inverseValues[4];
                canvas.save();
                // Only the scale and translate entries of the inverse are used, and the
                // translation is cut to whole pixels: -20.7 becomes -20.
                canvas.translate((int) inverseValues[2], (int) inverseValues[5]);
                canvas.scale(f, f2);
                // With no paint bitmap, the plain copy is returned.
                if (image_paint_activity.paintView.getPaintBit() != null) {
                    canvas.drawBitmap(image_paint_activity.paintView.getPaintBit(), 0.0f, 0.0f, null);
                }
                canvas.restore();
                return copy;
            }
            case 1: {
                Image_Set_Sticker_Activity image_Set_Sticker_Activity = (Image_Set_Sticker_Activity) source;
                Matrix imageMatrix2 = image_Set_Sticker_Activity.stickerPreview.getImageMatrix();
                Bitmap bitmap2 = Bitmap.createBitmap((Bitmap) payload);
                Bitmap copy2 = bitmap2.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas2 = new Canvas(copy2);
                float[] values = new float[9];
                imageMatrix2.getValues(values);
                TaggedHolder invert2 = new TaggedHolder(values).invert();
                Matrix matrix2 = new Matrix();
                matrix2.setValues(invert2.copyValues());
                LinkedHashMap<Integer, CropOverlay> bank = image_Set_Sticker_Activity.stickerView.getBank();
                // LinkedHashMap keeps insertion order, so later stickers are drawn over earlier
                // ones.
                Iterator it = bank.keySet().iterator();
                while (it.hasNext()) {
                    CropOverlay layer = bank.get((Integer) it.next());
                    // postConcat changes the layer's own matrix, applying the inverse after its
                    // view transform.
                    layer.matrix.postConcat(matrix2);
                    canvas2.drawBitmap(layer.bitmap, layer.matrix, null);
                }
                return copy2;
            }
            default:
                throw new IllegalArgumentException("ImageTask kind " + kind);
        }
    }

    /**
     * Arguments come in the order source, payload, kind.
     */
    public ImageTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.source = obj;
        this.payload = obj2;
    }
}
