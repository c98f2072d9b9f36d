/*
 * Draws an arrow icon as three stroked lines: a horizontal shaft and two head strokes. Their
 * lengths, spread and rotation all follow the progress field. The constructor reads the style
 * attributes once from the theme. On every call, draw() rebuilds the path from progress,
 * translates to a pixel-snapped centre and may rotate the canvas. Changing progress, alpha or the
 * colour filter invalidates the drawable so that it is redrawn.
 */
package com.velvatra.filexplorer.files;

import androidx.core.graphics.drawable.DrawableCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class DrawerArrowDrawable extends Drawable {
    /**
     * 45 degrees in radians. It is used for the stroke offset and as an input to the head angle.
     */
    public static final float ARROW_ANGLE;
    public final int arrowDirection = 2;
    public final float arrowSize;
    public final float barLength;
    public final float barSpacing;
    public final Paint paint = new Paint();
    public final Path path;
    public float gap;
    /**
     * Half the stroke width times cos 45°, which is about 0.354 × the stroke width; a 2 px stroke
     * gives about 0.707. draw() uses it for the shaft inset and the head-stroke spread.
     */
    public float offset;
    public float progress;
    public final int size;
    public boolean spin;

    static {
        ARROW_ANGLE = (float)Math.toRadians(45.0D);
    }

    public DrawerArrowDrawable(Context context) {
        this.path = new Path();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.MITER);
        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setAntiAlias(true);
        TypedArray array = context.getTheme().obtainStyledAttributes(null, DrawerArrowStyleable.DRAWER_ARROW_TOGGLE, R.attr.drawerArrowStyle, R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        // The attribute indices follow the order of the styleable array: 3 is the colour, 7 the
        // stroke width, 6 spin, 5 gap, 4 size, 2 bar spacing, 0 arrow size and 1 bar length.
        int color = array.getColor(3, 0);
        if (color != this.paint.getColor()) {
            this.paint.setColor(color);
            this.invalidateSelf();
        }

        float strokeWidth = array.getDimension(7, 0.0F);
        // offset is derived only when the new width differs from the paint's current width, so a
        // width of 0 leaves offset at 0.
        if (this.paint.getStrokeWidth() != strokeWidth) {
            this.paint.setStrokeWidth(strokeWidth);
            this.offset = (float)((double)(strokeWidth / 2.0F) * Math.cos(ARROW_ANGLE));
            this.invalidateSelf();
        }

        boolean spin = array.getBoolean(6, true);
        if (this.spin != spin) {
            this.spin = spin;
            this.invalidateSelf();
        }

        float gap = (float)Math.round(array.getDimension(5, 0.0F));
        if (gap != this.gap) {
            this.gap = gap;
            this.invalidateSelf();
        }

        this.size = array.getDimensionPixelSize(4, 0);
        this.barSpacing = (float)Math.round(array.getDimension(2, 0.0F));
        this.arrowSize = (float)Math.round(array.getDimension(0, 0.0F));
        this.barLength = array.getDimension(1, 0.0F);
        array.recycle();
    }

    public final void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        // Whether the arrow points the other way, from the direction mode and the layout direction.
        boolean flipped;
        int direction = this.arrowDirection;
        if (direction == 0) {
            flipped = false;
        } else if (direction == 1) {
            flipped = true;
        } else if (direction == 3) {
            flipped = DrawableCompat.getLayoutDirection(this) == 0;
        } else {
            flipped = DrawableCompat.getLayoutDirection(this) == 1;
        }

        float arrowSize = this.arrowSize;
        // The diagonal of a square whose side is arrowSize, i.e. arrowSize × √2; an arrowSize of 8
        // gives about 11.31.
        float arrowHeadLength = (float)Math.sqrt(arrowSize * arrowSize * 2.0F);
        float progress = this.progress;
        float barSpacing = this.barSpacing;
        float headLength = StringUtils.scaleAndOffset(arrowHeadLength, barSpacing, progress, barSpacing);
        float shaftLength = StringUtils.scaleAndOffset(this.barLength, barSpacing, progress, barSpacing);
        // The offset scaled by progress and rounded. With an offset of 0.707, progress 0 gives 0
        // and progress 1 gives 1, which is then trimmed from each end of the shaft.
        float shaftInset = Math.round((this.offset - 0.0F) * progress + 0.0F);
        float rotation = StringUtils.scaleAndOffset(ARROW_ANGLE, 0.0F, progress, 0.0F);
        float startAngle;
        // These angles are in degrees, for canvas.rotate: -180 to 0 when not flipped, 0 to 180
        // when flipped. The head angle used with cos and sin below is in radians.
        if (flipped) {
            startAngle = 0.0F;
        } else {
            startAngle = -180.0F;
        }

        float endAngle;
        if (flipped) {
            endAngle = 180.0F;
        } else {
            endAngle = 0.0F;
        }

        float canvasRotation = StringUtils.scaleAndOffset(endAngle, startAngle, progress, startAngle);
        float headX = Math.round(Math.cos((double)rotation) * (double)headLength);
        float headY = Math.round(Math.sin((double)rotation) * (double)headLength);
        Path path = this.path;
        // rewind() clears the previous frame's segments but keeps the path's storage for reuse.
        path.rewind();
        float topBarOffset = this.paint.getStrokeWidth() + this.gap;
        float barOffset = StringUtils.scaleAndOffset(-this.offset, topBarOffset, this.progress, topBarOffset);
        float left = -shaftLength / 2.0F;
        path.moveTo(left + shaftInset, 0.0F);
        path.rLineTo(shaftLength - 2.0F * shaftInset, 0.0F);
        path.moveTo(left, barOffset);
        path.rLineTo(headX, headY);
        path.moveTo(left, -barOffset);
        path.rLineTo(headX, -headY);
        path.close();
        canvas.save();
        float strokeWidth = this.paint.getStrokeWidth();
        float height = (float)bounds.height();
        float gap = this.gap;
        // The integer division snaps the vertical centre. Height 24, stroke 2 and gap 3 give (24 -
        // 6 - 6) / 4 × 2 = 6, so y = 3 + 3 + 6 = 12; height 25 gives the same 12.
        float y = 1.5F * strokeWidth + gap + (float)((int)(height - 3.0F * strokeWidth - 2.0F * gap) / 4 * 2);
        canvas.translate((float)bounds.centerX(), y);
        // With spin on, the canvas turns by the angle derived from progress, negated when flipped.
        // With spin off, a flipped arrow is only turned 180 degrees.
        if (this.spin) {
            byte sign;
            if (flipped) {
                sign = -1;
            } else {
                sign = 1;
            }

            canvas.rotate(canvasRotation * (float)sign);
        } else if (flipped) {
            canvas.rotate(180.0F);
        }

        canvas.drawPath(path, this.paint);
        // restore() undoes the translate and rotate, so later drawing on the same canvas is
        // unaffected.
        canvas.restore();
    }

    public final int getIntrinsicHeight() {
        return this.size;
    }

    public final int getIntrinsicWidth() {
        return this.size;
    }

    public final int getOpacity() {
        return -3;
    }

    public final void setAlpha(int alpha) {
        if (alpha != this.paint.getAlpha()) {
            this.paint.setAlpha(alpha);
            this.invalidateSelf();
        }

    }

    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    public void setProgress(float progress) {
        // Invalidates only when the value actually changes, so repeated calls with the same value
        // cause no redraw.
        if (this.progress != progress) {
            this.progress = progress;
            this.invalidateSelf();
        }

    }
}
