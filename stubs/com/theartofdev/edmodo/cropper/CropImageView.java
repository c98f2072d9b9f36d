// Stand-in for the Android Image Cropper's CropImageView (com.theartofdev.edmodo.cropper, not served
// by any registry): a view that holds a bitmap, shows it fitted and centred under a crop window
// the user drags by its corners or moves, keeps that window to a fixed aspect ratio when asked,
// rotates and flips the image, and cuts the window out of it (getCroppedImage).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class CropImageView extends FrameLayout {
    /** The image-load task in flight, if any; the task clears it when it completes. */
    public WeakReference<AsyncTask<?, ?, ?>> a_6;
    /** Degrees the loaded image was turned by when it was read (its EXIF orientation). */
    public int b_2;

    /** The bitmap as given. */
    private Bitmap sourceBitmap;
    /** The bitmap as shown: sourceBitmap turned by degreesRotated, then flipped. */
    private Bitmap bitmap;
    private int degreesRotated;
    private boolean flipHorizontally;
    private boolean flipVertically;

    /** The crop window, in pixels of the shown bitmap. */
    private final RectF cropWindow = new RectF();
    private boolean showCropOverlay = true;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    /** Maps shown-bitmap pixels to view pixels (fit centre), and back. */
    private final Matrix imageMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** What the finger holds: one of the corners, the whole window, or nothing. */
    private static final int NONE = 0, TOP_LEFT = 1, TOP_RIGHT = 2, BOTTOM_LEFT = 3, BOTTOM_RIGHT = 4, MOVE = 5;
    private int dragging = NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        shadePaint.setColor(0xAA000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xAAFFFFFF);
        borderPaint.setStrokeWidth(density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0x77FFFFFF);
        guidePaint.setStrokeWidth(density / 2f);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(3f * density);
    }

    // ---- image ----

    /** Shows bitmap as given (no rotation, no flip), with the crop window over all of it. */
    public void setImageBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        this.degreesRotated = 0;
        this.flipHorizontally = false;
        this.flipVertically = false;
        rebuildShownBitmap();
    }

    /**
     * Takes the result of an image load: the decoded bitmap (or imageResource when it came from a
     * resource) and the degrees it was turned by on reading. The uri it was read from and the
     * sample size it was decoded at are not kept: this stand-in works on the pixels alone.
     */
    public void e(Bitmap bitmap, int imageResource, Uri uri, int loadSampleSize, int degreesRotated) {
        if (bitmap == null && imageResource != 0) {
            bitmap = android.graphics.BitmapFactory.decodeResource(getResources(), imageResource);
        }
        this.sourceBitmap = bitmap;
        this.degreesRotated = 0;
        this.flipHorizontally = false;
        this.flipVertically = false;
        this.b_2 = degreesRotated;
        rebuildShownBitmap();
    }

    /** Brings the view up to date with the load state: called when a load has ended. */
    public void g() {
        requestLayout();
        invalidate();
    }

    public int getRotatedDegrees() {
        return degreesRotated;
    }

    /** Turns the image so it stands degrees clockwise from the bitmap as given. */
    public void setRotatedDegrees(int degrees) {
        int normalized = ((degrees % 360) + 360) % 360;
        if (normalized != degreesRotated) {
            degreesRotated = normalized;
            rebuildShownBitmap();
        }
    }

    /** Turns the image by degrees clockwise (negative turns it the other way). */
    public void rotateImage(int degrees) {
        setRotatedDegrees(degreesRotated + degrees);
    }

    public void flipImageHorizontally() {
        flipHorizontally = !flipHorizontally;
        rebuildShownBitmap();
    }

    public void flipImageVertically() {
        flipVertically = !flipVertically;
        rebuildShownBitmap();
    }

    /** The part of the shown image under the crop window, as a new bitmap; null without an image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect rect = getCropRect();
        if (rect.width() <= 0 || rect.height() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    // ---- crop window ----

    public void setShowCropOverlay(boolean showCropOverlay) {
        if (this.showCropOverlay != showCropOverlay) {
            this.showCropOverlay = showCropOverlay;
            invalidate();
        }
    }

    /** Keeps the window at aspectRatioX : aspectRatioY from now on, and resets it to that shape. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.fixedAspectRatio = true;
        resetCropWindow();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        if (this.fixedAspectRatio != fixedAspectRatio) {
            this.fixedAspectRatio = fixedAspectRatio;
            resetCropWindow();
        }
    }

    /** Lets the window take any shape again, and resets it to the whole image. */
    public void clearAspectRatio() {
        this.aspectRatioX = 1;
        this.aspectRatioY = 1;
        this.fixedAspectRatio = false;
        resetCropWindow();
    }

    /** The crop window in pixels of the shown image (after rotation and flips). */
    public Rect getCropRect() {
        if (bitmap == null) {
            return new Rect();
        }
        int left = clamp(Math.round(cropWindow.left), 0, bitmap.getWidth());
        int top = clamp(Math.round(cropWindow.top), 0, bitmap.getHeight());
        int right = clamp(Math.round(cropWindow.right), left, bitmap.getWidth());
        int bottom = clamp(Math.round(cropWindow.bottom), top, bitmap.getHeight());
        return new Rect(left, top, right, bottom);
    }

    /** Puts the window on rect (pixels of the shown image), cut to the image; null resets it. */
    public void setCropRect(Rect rect) {
        if (bitmap == null) {
            return;
        }
        if (rect == null) {
            resetCropWindow();
            return;
        }
        cropWindow.set(rect);
        if (!cropWindow.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            resetCropWindow();
            return;
        }
        invalidate();
    }

    // ---- internals ----

    private void rebuildShownBitmap() {
        if (sourceBitmap == null) {
            bitmap = null;
        } else if (degreesRotated == 0 && !flipHorizontally && !flipVertically) {
            bitmap = sourceBitmap;
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(degreesRotated);
            matrix.postScale(flipHorizontally ? -1f : 1f, flipVertically ? -1f : 1f);
            bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        }
        resetCropWindow();
        updateImageMatrix();
        invalidate();
    }

    /** The largest window of the wanted shape, centred on the image (all of it when free). */
    private void resetCropWindow() {
        if (bitmap == null) {
            cropWindow.setEmpty();
            invalidate();
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (fixedAspectRatio) {
            float ratio = aspectRatioX / (float) aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float left = (bitmap.getWidth() - width) / 2f;
        float top = (bitmap.getHeight() - height) / 2f;
        cropWindow.set(left, top, left + width, top + height);
        invalidate();
    }

    private void updateImageMatrix() {
        imageMatrix.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            imageMatrix.postScale(scale, scale);
            imageMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        }
        imageMatrix.invert(inverseMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateImageMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        if (!showCropOverlay || cropWindow.isEmpty()) {
            return;
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(image);
        RectF window = new RectF(cropWindow);
        imageMatrix.mapRect(window);
        // shade the image outside the window
        canvas.drawRect(image.left, image.top, image.right, window.top, shadePaint);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, shadePaint);
        // rule-of-thirds guides, border and corners
        float thirdW = window.width() / 3f;
        float thirdH = window.height() / 3f;
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(window.left + thirdW * i, window.top, window.left + thirdW * i, window.bottom, guidePaint);
            canvas.drawLine(window.left, window.top + thirdH * i, window.right, window.top + thirdH * i, guidePaint);
        }
        canvas.drawRect(window, borderPaint);
        float arm = Math.min(20f * getResources().getDisplayMetrics().density, Math.min(window.width(), window.height()) / 2f);
        canvas.drawLine(window.left, window.top, window.left + arm, window.top, cornerPaint);
        canvas.drawLine(window.left, window.top, window.left, window.top + arm, cornerPaint);
        canvas.drawLine(window.right, window.top, window.right - arm, window.top, cornerPaint);
        canvas.drawLine(window.right, window.top, window.right, window.top + arm, cornerPaint);
        canvas.drawLine(window.left, window.bottom, window.left + arm, window.bottom, cornerPaint);
        canvas.drawLine(window.left, window.bottom, window.left, window.bottom - arm, cornerPaint);
        canvas.drawLine(window.right, window.bottom, window.right - arm, window.bottom, cornerPaint);
        canvas.drawLine(window.right, window.bottom, window.right, window.bottom - arm, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !showCropOverlay || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        float[] point = {event.getX(), event.getY()};
        inverseMatrix.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = pickHandle(event.getX(), event.getY());
                lastX = point[0];
                lastY = point[1];
                if (dragging != NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragging == MOVE) {
                    moveWindow(point[0] - lastX, point[1] - lastY);
                } else if (dragging != NONE) {
                    dragCorner(dragging, point[0], point[1]);
                }
                lastX = point[0];
                lastY = point[1];
                invalidate();
                return dragging != NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = dragging != NONE;
                dragging = NONE;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return handled;
            default:
                return dragging != NONE;
        }
    }

    /** Which part of the window is under the view point (x, y). */
    private int pickHandle(float x, float y) {
        RectF window = new RectF(cropWindow);
        imageMatrix.mapRect(window);
        float slop = 24f * getResources().getDisplayMetrics().density;
        if (near(x, y, window.left, window.top, slop)) return TOP_LEFT;
        if (near(x, y, window.right, window.top, slop)) return TOP_RIGHT;
        if (near(x, y, window.left, window.bottom, slop)) return BOTTOM_LEFT;
        if (near(x, y, window.right, window.bottom, slop)) return BOTTOM_RIGHT;
        return window.contains(x, y) ? MOVE : NONE;
    }

    private static boolean near(float x, float y, float cx, float cy, float slop) {
        return Math.abs(x - cx) <= slop && Math.abs(y - cy) <= slop;
    }

    private void moveWindow(float dx, float dy) {
        dx = Math.max(-cropWindow.left, Math.min(dx, bitmap.getWidth() - cropWindow.right));
        dy = Math.max(-cropWindow.top, Math.min(dy, bitmap.getHeight() - cropWindow.bottom));
        cropWindow.offset(dx, dy);
    }

    /** Moves one corner to (x, y) in bitmap pixels; the opposite corner stays where it is. */
    private void dragCorner(int corner, float x, float y) {
        float minSize = Math.max(1f, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f);
        boolean left = corner == TOP_LEFT || corner == BOTTOM_LEFT;
        boolean top = corner == TOP_LEFT || corner == TOP_RIGHT;
        float anchorX = left ? cropWindow.right : cropWindow.left;
        float anchorY = top ? cropWindow.bottom : cropWindow.top;
        float maxW = left ? anchorX : bitmap.getWidth() - anchorX;
        float maxH = top ? anchorY : bitmap.getHeight() - anchorY;
        float width = Math.max(minSize, Math.min(Math.abs(x - anchorX), maxW));
        float height = Math.max(minSize, Math.min(Math.abs(y - anchorY), maxH));
        if (fixedAspectRatio) {
            float ratio = aspectRatioX / (float) aspectRatioY;
            height = width / ratio;
            if (height > maxH) {
                height = maxH;
                width = height * ratio;
            }
        }
        width = Math.min(width, maxW);
        height = Math.min(height, maxH);
        cropWindow.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
