// Stand-in for the Ananas image editor's CustomPaintView (iamutkarshtiwari.github.io.ananas, not
// served by any registry): a transparent layer the finger paints on. Strokes are drawn into a
// bitmap of the view's size (getPaintBit) with the brush's width, colour and alpha, or, in eraser
// mode, clear what is under the finger.
package iamutkarshtiwari.github.io.ananas.editimage.view;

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

public class CustomPaintView extends View {
    /** The painted layer, as big as the view; made at the first layout. */
    public Bitmap a_2;
    /** The canvas that draws into a_2. */
    public Canvas a_4;

    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean eraser;
    private float lastX;
    private float lastY;

    public CustomPaintView(Context context) {
        this(context, null);
    }

    public CustomPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushPaint.setColor(Color.RED);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeWidth(20f);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeWidth(40f);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /** Brush width in pixels. */
    public void setWidth(float width) {
        brushPaint.setStrokeWidth(width);
    }

    /** Brush colour; its alpha is kept as set by setStrokeAlpha. */
    public void setColor(int color) {
        int alpha = brushPaint.getAlpha();
        brushPaint.setColor(color);
        brushPaint.setAlpha(alpha);
    }

    /** Brush alpha, 0 (clear) to 255 (opaque). */
    public void setStrokeAlpha(float alpha) {
        brushPaint.setAlpha(Math.max(0, Math.min(255, Math.round(alpha))));
    }

    public void setEraserStrokeWidth(float width) {
        eraserPaint.setStrokeWidth(width);
    }

    /** In eraser mode the finger clears the layer instead of painting. */
    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public Bitmap getPaintBit() {
        return a_2;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (a_2 == null && getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            a_2 = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            a_4 = new Canvas(a_2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (a_2 != null && !a_2.isRecycled()) {
            canvas.drawBitmap(a_2, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (a_4 == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        Paint paint = eraser ? eraserPaint : brushPaint;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // a tap leaves a dot
                a_4.drawPoint(x, y, paint);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                a_4.drawLine(lastX, lastY, x, y, paint);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
