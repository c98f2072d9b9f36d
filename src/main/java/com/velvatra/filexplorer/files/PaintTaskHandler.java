/*
 * Acts as the paint screen's callback under one mode fixed at construction: apply tags a produced
 * bitmap as success or error, and accept shows the progress dialog, ignores the value, or saves
 * the bitmap and closes the screen with its path. run dismisses the dialog. The size and colour
 * handlers copy brush or eraser settings into the activity's fields and its paint view.
 */
package com.velvatra.filexplorer.files;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.velvatra.filexplorer.files.activity.Image_Paint_Activity;
import com.velvatra.filexplorer.files.custom_class.ImagePaintView;

import java.io.File;
import java.io.FileOutputStream;

public final class PaintTaskHandler implements Continuation2, Task3, MapFunction {
    public final int mode;
    public final Image_Paint_Activity activity;

    public PaintTaskHandler(final Image_Paint_Activity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressDialog.dismiss();
    }

    /**
     * A null value becomes a TaggedError with tag 2, wrapped in a TaggedResult with tag 0, while a
     * real bitmap is wrapped directly with tag 2.
     */
    @Override
    public Object apply(final Object value) {
        Bitmap bitmap = (Bitmap) value;
        if (bitmap == null) {
            return new TaggedResult(new TaggedError(new Throwable("Error occurred while applying paint"), 2), 0);
        } else {
            return new TaggedResult(bitmap, 2);
        }
    }

    @Override
    public void accept(final Object result) {
        switch (mode) {
            case 1: {
                // Give the paint view a fresh drawing buffer
                ImagePaintView paintView = activity.paintView;
                // The old buffer is recycled only when it exists and is not already recycled, then
                // replaced by one the size of the view's measured width and height.
                Bitmap oldBitmap = paintView.bitmap;
                if (oldBitmap != null && !oldBitmap.isRecycled()) {
                    paintView.bitmap.recycle();
                }
                paintView.bitmap = Bitmap.createBitmap(paintView.getMeasuredWidth(), paintView.getMeasuredHeight(),
                        Bitmap.Config.ARGB_8888);
                paintView.drawCanvas = new Canvas(paintView.bitmap);
                try {
                    File file = new File(activity.resultPath);
                    // Any earlier file at resultPath is deleted, then the result bitmap is written
                    // there as JPEG at quality 100.
                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // The finally closes the stream even when compress or flush throws; such an
                    // exception reaches the catch below, so no result is set and the activity
                    // stays open.
                    try {
                        ((Bitmap) result).compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }

                    // The caller reads the saved file's absolute path from the cropPath extra.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("cropPath", file.getAbsolutePath());
                    activity.setResult(Activity.RESULT_OK, returnIntent);
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2:
                // Errors are ignored
                return;
            default:
                activity.progressDialog.show();
                return;
        }
    }

    public void onSizeChanged(int size) {
        // Mode 6 sets only the eraser width; any other mode sets the brush width and reapplies
        // colour, width and alpha in the same order onColorSelected uses.
        if (mode == 6) {
            activity.eraserWidth = (float) size;
            activity.paintView.setEraserStrokeWidth(activity.eraserWidth);
        } else {
            activity.brushWidth = size;
            activity.paintView.setpaintColor(activity.underDraw);
            activity.paintView.setpaintWidth(activity.brushWidth);
            activity.paintView.setpaintStrokeAlpha(activity.paintAlpha);
        }
    }

    /**
     * A colour picked in the palette becomes the brush colour. The width and alpha are pushed
     * again after it, since setting a colour replaces the paint's alpha with the colour's own.
     */
    public void onColorSelected(int color) {
        activity.underDraw = color;
        activity.paintView.setpaintColor(color);
        activity.paintView.setpaintWidth(activity.brushWidth);
        activity.paintView.setpaintStrokeAlpha(activity.paintAlpha);
    }
}
