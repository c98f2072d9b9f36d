// Stand-in for the Ananas image editor's RotateImageView (iamutkarshtiwari.github.io.ananas, not
// served by any registry): an ImageView that shows its bitmap turned by an angle, scaled to fit,
// and tells the size of the turned image's bounds in bitmap pixels (getImageNewRect), which the
// editor uses to draw the turned bitmap.
package iamutkarshtiwari.github.io.ananas.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RotateImageView extends ImageView {
    /** Degrees clockwise; not wrapped, so four turns left give -360. */
    private int rotateAngle;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Matrix drawMatrix = new Matrix();

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the image to angle degrees clockwise and redraws it. */
    public void a(int angle) {
        this.rotateAngle = angle;
        invalidate();
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    /**
     * The bounds of the bitmap turned by the current angle, at the origin, in bitmap pixels: a
     * 200x100 bitmap at 90 degrees gives 100x200. Empty without a bitmap.
     */
    public RectF getImageNewRect() {
        Bitmap bitmap = currentBitmap();
        if (bitmap == null) {
            return new RectF();
        }
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Matrix turn = new Matrix();
        turn.setRotate(rotateAngle, bounds.centerX(), bounds.centerY());
        turn.mapRect(bounds);
        return new RectF(0, 0, bounds.width(), bounds.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = currentBitmap();
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        RectF turned = getImageNewRect();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0 || turned.isEmpty()) {
            return;
        }
        // the turned image is scaled to fit and centred in the view
        float scale = Math.min(width / turned.width(), height / turned.height());
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        drawMatrix.reset();
        drawMatrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        drawMatrix.postRotate(rotateAngle);
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(centerX, centerY);
        canvas.drawBitmap(bitmap, drawMatrix, paint);
    }

    private Bitmap currentBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmap != null && !bitmap.isRecycled() ? bitmap : null;
        }
        return null;
    }
}
