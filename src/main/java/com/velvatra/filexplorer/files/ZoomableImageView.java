/*
 * Shows a drawable through a two-part matrix. A base matrix fits and centers the drawable and is
 * rebuilt in onLayout; a support matrix carries zoom and pan. getImageViewMatrix concatenates base
 * then support and feeds the result to setImageMatrix after every change. Drawables set before the
 * view has a width wait in a deferred runnable until the next layout, and scale limits stay at -1
 * until a getter computes them. Zoom, scroll and translate always end with fixTranslation, which
 * centers a small image or pulls a gapped edge flush.
 */
package com.velvatra.filexplorer.files;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import iamutkarshtiwari.github.io.ananas.editimage.view.imagezoom.ImageViewTouch;

public abstract class ZoomableImageView extends ImageView {
    public final TaskFactory2 taskFactory = new TaskFactory2(29);
    public final Matrix baseMatrix = new Matrix();
    public final Matrix supportMatrix = new Matrix();
    public final Handler handler = new Handler();
    /**
     * Holds the drawable set before the view had a width; onLayout runs it once and clears it, and
     * a later early set overwrites it.
     */
    public DeferredDrawableRunnable pendingRunnable = null;
    /**
     * Read on a size-only relayout to keep the user's relative zoom, and cleared by onLayout and
     * setDisplayType.
     */
    public boolean userZoomed = false;
    /**
     * -1 means unset; getMaxScale and getMinScale compute and cache a value on demand.
     */
    public float maxScale = -1.0f;
    public float minScale = -1.0f;
    public final Matrix tempMatrix = new Matrix();
    public boolean drawableChanged;
    /**
     * True when explicit limits were passed, so a resize keeps them instead of resetting them to
     * -1.
     */
    public boolean keepMaxScale;
    public boolean keepMinScale;
    /**
     * Copied into the support matrix on the layout after a drawable change, then cleared.
     */
    public Matrix pendingMatrix;
    /**
     * Scratch buffer that every getMatrixScale call overwrites.
     */
    public final float[] matrixValues = new float[9];
    /**
     * Stays -1 until the first layout that reports a change.
     */
    public int viewWidth = -1;
    public int viewHeight = -1;
    public final PointF center = new PointF();
    public final RectF tempRect = new RectF();
    public final RectF deltaRect = new RectF();
    public final RectF scrollRect = new RectF();
    public DisplayType displayType = DisplayType.NONE;
    public boolean displayTypeChanged;

    /**
     * Casting this to ImageViewTouch means any other subclass fails with ClassCastException at
     * construction; the constructor also wires the gesture and scale detectors.
     */
    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageViewTouch touch = (ImageViewTouch) this;
        touch.setScaleType(ImageView.ScaleType.MATRIX);
        ViewConfiguration.get(touch.getContext()).getScaledTouchSlop();
        touch.a = touch.getGestureListener();
        touch.a_13 = touch.getScaleListener();
        touch.a_14 = new ScaleGestureDetector(touch.getContext(), touch.a_13);
        touch.a_12 = new GestureDetector(touch.getContext(), touch.a, null, true);
        touch.d = 1;
    }

    /**
     * Maps the intrinsic bounds through base then the given matrix. Example: a 1000x500 drawable
     * in a 500x500 view has base scale 0.5 and offset (0,125), giving (0,125,500,375). The
     * returned rect is the shared tempRect, overwritten by the next call.
     */
    public final RectF getDisplayRect(Matrix matrix) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            this.tempMatrix.set(this.baseMatrix);
            this.tempMatrix.postConcat(matrix);
            this.tempRect.set(0.0f, 0.0f, (float) drawable.getIntrinsicWidth(), (float) drawable.getIntrinsicHeight());
            this.tempMatrix.mapRect(this.tempRect);
            return this.tempRect;
        }
        return null;
    }

    public void setOnDrawableChangedListener(OnDrawableChangedListener onDrawableChangedListener) {
    }

    public void setOnLayoutChangeListener(OnImageLayoutChangeListener onLayoutChangeListener) {
    }

    public RectF getBitmapRect() {
        return getDisplayRect(this.supportMatrix);
    }

    @Override
    @SuppressLint("Override")
    public float getRotation() {
        return 0.0f;
    }

    /**
     * Returns a copy, so callers cannot change the support matrix through it.
     */
    public Matrix getDisplayMatrix() {
        return new Matrix(this.supportMatrix);
    }

    /**
     * scrollRect only carries the step, with left as dx and top as dy, before clamping against the
     * current bitmap rect.
     */
    public final void scrollBy(double distanceX, double distanceY) {
        RectF rect = getBitmapRect();
        this.scrollRect.set((float) distanceX, (float) distanceY, 0.0f, 0.0f);
        if (rect != null) {
            // Clamp the scroll so the bitmap edges stay within the view bounds
            if (rect.top >= 0.0f && rect.bottom <= (float) this.viewHeight) {
                scrollRect.top = 0.0f;
            }
            // The horizontal branches below check only edge overshoot, not whether the bitmap is
            // wider than the view; the fixTranslation call afterwards re-centers a narrow image.
            if (rect.left >= 0.0f && rect.right <= (float) this.viewWidth) {
                scrollRect.left = 0.0f;
            }
            if (scrollRect.top + rect.top >= 0.0f && rect.bottom > (float) this.viewHeight) {
                // The int casts drop fractional pixels from the clamped steps.
                scrollRect.top = (int) (0.0f - rect.top);
            }
            if (scrollRect.top + rect.bottom <= (float) this.viewHeight && rect.top < 0.0f) {
                scrollRect.top = (int) ((float) this.viewHeight - rect.bottom);
            }
            if (scrollRect.left + rect.left >= 0.0f) {
                scrollRect.left = (int) (0.0f - rect.left);
            }
            if (scrollRect.left + rect.right <= (float) this.viewWidth) {
                scrollRect.left = (int) ((float) this.viewWidth - rect.right);
            }
        }
        translate((float) this.scrollRect.left, (float) this.scrollRect.top);
        fixTranslation();
    }

    public final void setImageDrawableInternal(Drawable drawable, Matrix initial_matrix, float min_scale, float max_scale) {
        // A width of 0 means the view is not laid out yet, so the base matrix cannot be sized.
        if (getWidth() <= 0) {
            this.pendingRunnable = new DeferredDrawableRunnable(this, drawable, initial_matrix, min_scale, max_scale);
        } else {
            applyImageDrawable(drawable, initial_matrix, min_scale, max_scale);
        }
    }

    /**
     * Returns the shared tempMatrix, which callers pass straight to setImageMatrix; because base
     * is applied first, support translations are in view pixels.
     */
    public Matrix getImageViewMatrix() {
        Matrix supportMatrix2 = this.supportMatrix;
        this.tempMatrix.set(this.baseMatrix);
        this.tempMatrix.postConcat(supportMatrix2);
        return this.tempMatrix;
    }

    public float getMaxScale() {
        if (this.maxScale == -1.0f) {
            Drawable drawable = getDrawable();
            if (drawable == null) {
                this.maxScale = 1.0f;
            } else {
                // Example: a 4000x3000 drawable in a 1000x1000 view gives max(4,3)*8 = 32.
                this.maxScale = Math.max(((float) drawable.getIntrinsicWidth()) / ((float) this.viewWidth), ((float) drawable.getIntrinsicHeight()) / ((float) this.viewHeight)) * 8.0f;
            }
        }
        return this.maxScale;
    }

    public float getMinScale() {
        if (this.minScale == -1.0f) {
            // Example: a base scale of 2 gives 0.5, so zooming out stops at the drawable's
            // intrinsic pixel size; a base scale of 0.25 gives 1.
            this.minScale = getDrawable() != null ? Math.min(1.0f, 1.0f / getMatrixScale(this.baseMatrix)) : 1.0f;
        }
        return this.minScale;
    }

    /**
     * Returns in left and top the shift that centers an axis smaller than the view or closes a gap
     * at an edge. Example: a height of 400 in a 1000 view with top 100 gives 300-100 = 200. The
     * result is the shared deltaRect.
     */
    public final RectF getTranslateBounds(Matrix scale_matrix) {
        if (getDrawable() == null) {
            return new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        }
        this.deltaRect.set(0.0f, 0.0f, 0.0f, 0.0f);
        RectF rect = getDisplayRect(scale_matrix);
        float height = rect.height();
        float width = rect.width();
        float delta_x = 0.0f;
        float delta_y = 0.0f;
        float viewHeight2 = (float) this.viewHeight;
        if (height < viewHeight2) {
            delta_y = ((viewHeight2 - height) / 2.0f) - rect.top;
        } else if (rect.top > 0.0f) {
            delta_y = -rect.top;
        } else if (rect.bottom < viewHeight2) {
            delta_y = ((float) this.viewHeight) - rect.bottom;
        }
        float viewWidth2 = (float) this.viewWidth;
        if (width < viewWidth2) {
            delta_x = ((viewWidth2 - width) / 2.0f) - rect.left;
        } else if (rect.left > 0.0f) {
            delta_x = -rect.left;
        } else if (rect.right < viewWidth2) {
            delta_x = ((float) this.viewWidth) - rect.right;
        }
        this.deltaRect.set(delta_x, delta_y, 0.0f, 0.0f);
        return this.deltaRect;
    }


    public final void translate(float deltaX, float deltaY) {
        // A zero shift skips the matrix update entirely.
        if (deltaX != 0.0f || deltaY != 0.0f) {
            this.supportMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(getImageViewMatrix());
        }
    }

    public final void fixTranslation() {
        if (getDrawable() != null) {
            // Only the left and top fields of the returned rect carry the correcting shift.
            RectF rect = getTranslateBounds(this.supportMatrix);
            if (rect.left != 0.0f || rect.top != 0.0f) {
                translate(rect.left, rect.top);
            }
        }
    }

    public void applyImageDrawable(Drawable drawable, Matrix initialMatrix, float minScale, float maxScale) {
        // Without a drawable the base matrix is reset, so getDisplayRect has nothing left to map.
        if (drawable == null) {
            this.baseMatrix.reset();
        }
        super.setImageDrawable(drawable);
        // Either limit at -1 makes both limits lazy again.
        if (minScale == -1.0f || maxScale == -1.0f) {
            this.minScale = -1.0f;
            this.maxScale = -1.0f;
            this.keepMinScale = false;
            this.keepMaxScale = false;
        } else {
            // Normalizes the order: a min of 3 and a max of 2 become min 2 and max 2.
            float tmp_min_scale = Math.min(minScale, maxScale);
            float tmp_max_scale = Math.max(tmp_min_scale, maxScale);
            this.minScale = tmp_min_scale;
            this.maxScale = tmp_max_scale;
            this.keepMinScale = true;
            this.keepMaxScale = true;
            // In the fit modes, a min of at least 1 or a max of at most 1 is dropped back to lazy.
            if (this.displayType == DisplayType.FIT_TO_SCREEN || this.displayType == DisplayType.FIT_IF_BIGGER) {
                if (tmp_min_scale >= 1.0f) {
                    this.keepMinScale = false;
                    this.minScale = -1.0f;
                }
                if (tmp_max_scale <= 1.0f) {
                    this.keepMaxScale = false;
                    this.maxScale = -1.0f;
                }
            }
        }
        if (initialMatrix != null) {
            this.pendingMatrix = new Matrix(initialMatrix);
        }
        // The flag plus requestLayout makes onLayout rebuild the base matrix and apply the pending
        // matrix.
        this.drawableChanged = true;
        requestLayout();
    }

    /**
     * Reads only the x scale entry; every scaling here uses equal x and y factors.
     */
    public final float getMatrixScale(Matrix matrix) {
        matrix.getValues(this.matrixValues);
        return this.matrixValues[Matrix.MSCALE_X];
    }

    public float getScale() {
        return getMatrixScale(this.supportMatrix);
    }

    public PointF getCenter() {
        return this.center;
    }

    /**
     * FIT_TO_SCREEN keeps the fitted size, FIT_IF_BIGGER never enlarges past intrinsic size, and
     * any other type shows intrinsic pixels. Example: a base scale of 0.5 gives 2 for the last
     * case.
     */
    public final float getScaleForType(DisplayType scaleType) {
        if (scaleType == DisplayType.FIT_TO_SCREEN) {
            return 1.0f;
        }
        if (scaleType == DisplayType.FIT_IF_BIGGER) {
            return Math.min(1.0f, 1.0f / getMatrixScale(this.baseMatrix));
        }
        return 1.0f / getMatrixScale(this.baseMatrix);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int deltaX;
        int deltaY;
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            int oldw = this.viewWidth;
            int oldh = this.viewHeight;
            // The old size is kept so a later resize can undo the change with the negative deltas.
            this.viewWidth = right - left;
            this.viewHeight = bottom - top;
            int deltaX2 = this.viewWidth - oldw;
            deltaX = deltaX2;
            deltaY = this.viewHeight - oldh;
            this.center.x = ((float) this.viewWidth) / 2.0f;
            this.center.y = ((float) this.viewHeight) / 2.0f;
        } else {
            deltaX = 0;
            deltaY = 0;
        }
        // The runnable is cleared before it runs, so applying the drawable inside it cannot loop.
        if (this.pendingRunnable != null) {
            DeferredDrawableRunnable tmp = this.pendingRunnable;
            this.pendingRunnable = null;
            tmp.run();
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            if (this.drawableChanged) {
                this.drawableChanged = false;
            }
            if (this.displayTypeChanged) {
                this.displayTypeChanged = false;
                return;
            }
            return;
        }
        boolean w = changed;
        if (w || this.displayTypeChanged || this.drawableChanged) {
            getScaleForType(this.displayType);
            float old_matrix_scale = getMatrixScale(this.baseMatrix);
            float old_scale = getScale();
            // Computed from the base matrix before the rebuild, to tell whether the user sat at
            // minimum zoom.
            float old_min_scale = Math.min(1.0f, 1.0f / old_matrix_scale);
            float old_viewWidth = (float) this.viewWidth;
            float old_viewHeight = (float) this.viewHeight;
            float old_drawableWidth = (float) drawable.getIntrinsicWidth();
            float old_drawableHeight = (float) drawable.getIntrinsicHeight();
            this.baseMatrix.reset();
            float widthScale = old_viewWidth / old_drawableWidth;
            float heightScale = old_viewHeight / old_drawableHeight;
            // Fit the drawable inside the view and center it
            float fitScale = Math.min(widthScale, heightScale);
            this.baseMatrix.postScale(fitScale, fitScale);
            this.baseMatrix.postTranslate((old_viewWidth - (old_drawableWidth * fitScale)) / 2.0f, (old_viewHeight - (old_drawableHeight * fitScale)) / 2.0f);
            float[] fArr = this.matrixValues;
            this.baseMatrix.getValues(fArr);
            float old_matrix_scale2 = fArr[Matrix.MSCALE_X];
            // A new drawable or display type takes the pending matrix if there is one, or else
            // starts at the type's default scale.
            if (this.drawableChanged || this.displayTypeChanged) {
                Matrix tmp_matrix = this.pendingMatrix;
                if (tmp_matrix != null) {
                    this.supportMatrix.set(tmp_matrix);
                    this.pendingMatrix = null;
                    old_scale = getScale();
                } else {
                    this.supportMatrix.reset();
                    old_scale = getScaleForType(this.displayType);
                }
                setImageMatrix(getImageViewMatrix());
                if (old_scale != getScale()) {
                    zoomToScale(old_scale);
                }
            } else if (w) {
                // On a resize only, lazy limits are recomputed for the new size.
                if (!this.keepMinScale) {
                    this.minScale = -1.0f;
                }
                if (!this.keepMaxScale) {
                    this.maxScale = -1.0f;
                }
                setImageMatrix(getImageViewMatrix());
                translate((float) (-deltaX), (float) (-deltaY));
                if (!this.userZoomed) {
                    old_scale = getScaleForType(this.displayType);
                } else if (Math.abs(old_scale - old_min_scale) > 0.001d) {
                    // Keeps the on-screen size: an old base of 0.5, a new base of 0.25 and a
                    // support scale of 2 give 0.5/0.25*2 = 4.
                    old_scale = (old_matrix_scale / old_matrix_scale2) * old_scale;
                } else {
                    old_scale = 1.0f;
                }
                zoomToScale(old_scale);
            }
            this.userZoomed = false;
            // Pulls a carried-over scale back inside the limits the new size yields.
            if (old_scale > getMaxScale() || old_scale < getMinScale()) {
                zoomToScale(old_scale);
            }
            fixTranslation();
            if (this.drawableChanged) {
                this.drawableChanged = false;
            }
            if (this.displayTypeChanged) {
                this.displayTypeChanged = false;
            }
        }
    }

    /**
     * Only the maximum is enforced here; zoomToScale also enforces the minimum. Example: a current
     * scale of 2 and a target of 3 post a factor of 1.5 around the pivot.
     */
    public final void zoomTo(float scale, float centerX, float centerY) {
        if (scale > getMaxScale()) {
            scale = getMaxScale();
        }
        float oldScale = getScale();
        float f = scale / oldScale;
        this.supportMatrix.postScale(f, f, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        getScale();
        fixTranslation();
    }


    public void setDisplayType(DisplayType type) {
        if (type != this.displayType) {
            // The flag plus requestLayout defers the rescale to onLayout.
            this.userZoomed = false;
            this.displayType = type;
            this.displayTypeChanged = true;
            requestLayout();
        }
    }

    public DisplayType getDisplayType() {
        return this.displayType;
    }

    public final void zoomToScale(float scale) {
        if (scale > getMaxScale()) {
            scale = getMaxScale();
        }
        if (scale < getMinScale()) {
            scale = getMinScale();
        }
        PointF center2 = getCenter();
        zoomTo(scale, center2.x, center2.y);
    }

    /**
     * Works out the final scale and corrective shift on a trial copy of the support matrix, then
     * posts a runnable with the start time, scale delta and start scale, leaving the live matrix
     * unchanged here.
     */
    public final void animateZoom(float targetScale, float centerX, float centerY, float durationMs) {
        if (targetScale > getMaxScale()) {
            targetScale = getMaxScale();
        }
        long t0 = System.currentTimeMillis();
        float oldScale = getScale();
        Matrix tmpMatrix = new Matrix(this.supportMatrix);
        tmpMatrix.postScale(targetScale / oldScale, targetScale / oldScale, centerX, centerY);
        RectF rect = getTranslateBounds(tmpMatrix);
        float targetX = rect.left * targetScale + centerX;
        float targetY = rect.top * targetScale + centerY;
        this.handler.post(new ZoomAnimationRunnable(this, durationMs, t0, targetScale - oldScale, oldScale, targetX, targetY));
    }

    @Override
    public void setImageResource(final int resId) {
        setImageDrawable(getContext().getResources().getDrawable(resId));
    }
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Every public setter passes -1 limits and no initial matrix, so scale limits become lazy
        // again on each new image.
        if (bitmap != null) {
            setImageDrawableInternal(new BitmapImageDrawable(bitmap), (Matrix) null, -1.0f, -1.0f);
        } else {
            setImageDrawableInternal((Drawable) null, (Matrix) null, -1.0f, -1.0f);
        }
    }
    @Override
    public void setImageDrawable(Drawable drawable) {
        setImageDrawableInternal(drawable, (Matrix) null, -1.0f, -1.0f);
    }
    public void setMaxScale(float max_scale) {
        this.maxScale = max_scale;
    }
    public void setMinScale(float min_scale) {this.minScale = min_scale;
    }
    @Override
    public void setScaleType(ScaleType scaleType) {
        // Other scale types are ignored, since the matrix math above needs MATRIX mode.
        if (scaleType == ScaleType.MATRIX) {
            super.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageMatrix(final Matrix matrix) {
        Matrix m = getImageMatrix();
        if ((matrix != null || m.isIdentity()) && matrix != null) {
            m.equals(matrix);
        }
        super.setImageMatrix(matrix);
    }
}
