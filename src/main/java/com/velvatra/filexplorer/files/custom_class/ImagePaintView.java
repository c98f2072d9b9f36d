/*
 * A View that paints touch strokes into an offscreen ARGB_8888 bitmap and copies that bitmap to
 * the screen in onDraw. onMeasure creates the bitmap and its Canvas the first time the view is
 * measured. Each touch move then draws one line segment from the last point, using either the
 * colour paint or the eraser paint, and schedules a redraw. onDetachedFromWindow recycles the
 * bitmap and sets it to null, so getPaintBit returns null before the first measure and after
 * detach.
 */
package com.velvatra.filexplorer.files.custom_class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ImagePaintView extends View {
    public int paintColor;
    public Paint paint;
    public Bitmap bitmap;
    public Canvas drawCanvas = null;
    public Paint eraserPaint;
    public boolean eraserMode;
    public float lastX, lastY;

    /**
     * The colour paint keeps Android's default stroke width of 0, which draws a hairline, until
     * setpaintWidth changes it.
     */
    public ImagePaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        eraserPaint = new Paint();
        eraserPaint.setAlpha(0);
        // With DST_IN the result is the destination scaled by the source alpha. Because this
        // paint's alpha is 0, every pixel under an eraser stroke becomes fully transparent.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        eraserPaint.setAntiAlias(true);
        eraserPaint.setDither(true);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeWidth(40.0f);
    }


    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // The bitmap is created only once, at the first measured size; later size changes do not
        // resize it. Bitmap.createBitmap rejects a width or height of 0.
        if (this.bitmap == null) {
            this.bitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            this.drawCanvas = new Canvas(this.bitmap);
        }
    }


    public Bitmap getPaintBit() {
        return this.bitmap;
    }

    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycling frees the pixel memory. Setting the fields to null afterwards lets onMeasure
        // build a fresh bitmap if the view is attached and measured again.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        this.bitmap = null;
        this.drawCanvas = null;
    }

    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap is null before the first measure and after detach, so nothing is drawn then.
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
        }
    }


    public final boolean onTouchEvent(MotionEvent event) {
        boolean z = super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        // MotionEvent action values: 0 is ACTION_DOWN, 1 is ACTION_UP, 2 is ACTION_MOVE and 3 is
        // ACTION_CANCEL.
        switch (event.getAction()) {
            case 0:
                lastX = x;
                lastY = y;
                // Returning true for ACTION_DOWN makes the view receive the move events that
                // follow.
                return true;
            case 1:
            case 3:
                return false;
            case 2:
                // Each move adds one straight segment; for example, a last point of (10,10) and a
                // new point of (14,13) draw a segment 5 pixels long.
                drawCanvas.drawLine(lastX, lastY, x, y, this.eraserMode ? this.eraserPaint : this.paint);
                lastX = x;
                lastY = y;
                // postInvalidate schedules onDraw, which copies the updated bitmap to the screen.
                postInvalidate();
                return false;
        }
        return z;
    }

    public void setpaintColor(int imagePaintViews) {
        paintColor = imagePaintViews;
        paint.setColor(imagePaintViews);
    }


    public void setpaintWidth(float paintWidth) {
        this.paint.setStrokeWidth(paintWidth);
    }

    public void setpaintStrokeAlpha(float paintPalpha) {
        // The cast drops the fraction, so 127.9 becomes 127; Paint.setAlpha expects a value from 0
        // to 255.
        this.paint.setAlpha((int) paintPalpha);
    }


    /**
     * Turning the eraser off restores paintColor. If setpaintColor was never called, paintColor is
     * 0, so the paint becomes transparent instead of the red set in the constructor.
     */
    public void setCheck_Eraser(boolean EraserBrush) {
        eraserMode = EraserBrush;
        paint.setColor(EraserBrush ? Color.TRANSPARENT : paintColor);
    }

    /**
     * Only the eraser stroke width changes here; it starts at 40 from the constructor.
     */
    public void setEraserStrokeWidth(float eraserStrokeWidth) {
        eraserPaint.setStrokeWidth(eraserStrokeWidth);
    }


}
