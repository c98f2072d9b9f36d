/*
 * Reads the frame from the shared holder on every draw and size query, so whoever advances
 * ImageState.bitmap changes the picture at the next redraw; getConstantState hands back that same
 * holder.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Draws the frame its {@link ImageState} shows now, scaled to the bounds. A stopped drawable keeps
 * showing that frame; a recycled one draws nothing.
 */
public final class ImageDrawable extends Drawable {
    public final DrawableStateWrapper stateHolder;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public boolean running;
    public boolean recycled;

    public ImageDrawable(DrawableStateWrapper stateHolder) {
        this.stateHolder = stateHolder;
    }

    public final void start() {
        // A recycled drawable cannot be marked running again, though a redraw is still requested.
        running = !recycled;
        invalidateSelf();
    }

    public final void stop() {
        running = false;
    }

    @Override
    public final void draw(Canvas canvas) {
        ImageState state = stateHolder.state;
        // Before the first frame arrives there is nothing to draw.
        if (recycled || state.bitmap == null) {
            return;
        }
        // A null source rectangle takes the whole bitmap stretched to the bounds, so a 100x50
        // frame in 200x200 bounds fills 200x200.
        canvas.drawBitmap(state.bitmap, null, getBounds(), paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public final int getIntrinsicWidth() {
        ImageState state = stateHolder.state;
        // -1 means no intrinsic width until a frame exists.
        return state.bitmap != null ? state.bitmap.getWidth() : -1;
    }

    @Override
    public final int getIntrinsicHeight() {
        ImageState state = stateHolder.state;
        return state.bitmap != null ? state.bitmap.getHeight() : -1;
    }

    @Override
    public final Drawable.ConstantState getConstantState() {
        return stateHolder;
    }
}
