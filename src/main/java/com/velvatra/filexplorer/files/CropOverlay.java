/*
 * Builds the drawing state for a crop overlay. It keeps public fields for the image, crop,
 * destination, frame and handle rectangles, plus a transform matrix, rotation, scale and a flip
 * flag. The constructor configures a white stroke paint and decodes two drawable resources into
 * static bitmaps. Those bitmaps are decoded once and then shared by every later instance.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class CropOverlay {
    /**
     * Static and shared. Only the first constructor call that finds it null decodes it, so later
     * instances reuse that bitmap whatever Context they pass.
     */
    public static Bitmap handleBitmap;
    public static Bitmap rotateBitmap;
    public Bitmap bitmap;
    public RectF cropRect;
    public RectF destRect;
    public Rect srcRect;
    public Matrix matrix;
    public RectF frameRect;
    public RectF handleRect;
    public float rotation = 0.0F;
    public float scale;
    public boolean flipped = false;
    public final Paint strokePaint;
    public RectF imageRect;
    public RectF overlayRect;

    public CropOverlay(Context context) {
        Paint paint1 = new Paint();
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        // The width is in pixels, so the outline is 8 px wide on any screen density.
        strokePaint.setStrokeWidth(8.0F);

        Paint redPaint = new Paint();
        redPaint.setColor(Color.RED);
        redPaint.setAlpha(120);

        Paint greenPaint = new Paint();
        greenPaint.setColor(Color.GREEN);
        greenPaint.setAlpha(120);

        if (handleBitmap == null) {
            handleBitmap =
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.handle);
        }
        if (rotateBitmap == null) {
            rotateBitmap =
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.rotating_image);
        }
    }
}
