/*
 * Wraps a drawable and supplies its class, a byte-size estimate, a prepare-to-draw step and a
 * release step, with kind choosing between a general drawable (0) and an ImageDrawable backed by
 * frame state. For the frame-backed kind, the release step returns bitmaps and byte arrays to
 * their pools and clears pending frame requests.
 */
package com.velvatra.filexplorer.files;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableWrapper extends BaseDrawable {
    /**
     * With 0 the drawable is treated generically; any other value is handled as an ImageDrawable
     * in getDataClass, getSize and recycle, while initialize special-cases only 1.
     */
    public final int kind;

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return this.drawable.getClass();
            default:
                return ImageDrawable.class;
        }
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            // Four bytes per pixel over the intrinsic size, with a floor of 1. A 100 by 50
            // drawable gives 20000; a drawable with no intrinsic size reports -1 for both sides,
            // giving 4; one unknown side gives a negative product, which is raised to 1.
            case 0: {
                int intrinsicWidth = this.drawable.getIntrinsicWidth();
                int intrinsicHeight = this.drawable.getIntrinsicHeight();
                return Math.max(1, intrinsicHeight * intrinsicWidth * 4);
            }
            default: {
                // Adds the pixel buffer at four bytes per entry, the buffer's limit, the frame
                // byte array and extraSize; for example, 1000 pixels, a limit of 500, 200 frame
                // bytes and 64 extra give 4764.
                ImageState state = ((ImageDrawable) this.drawable).stateHolder.state;
                GifFrameState gifState = (GifFrameState) state.gifState;
                int length = gifState.buffer.limit() + gifState.frameBytes.length;
                return (gifState.pixelBuffer.length * 4) + length + state.extraSize;
            }
        }
    }

    @Override
    public final void initialize() {
        Bitmap bitmap;
        switch (this.kind) {
            case 1:
                ((ImageDrawable) this.drawable).stateHolder.state.bitmap.prepareToDraw();
                return;
            default:
                // Kind 0 can still hold an ImageDrawable, so both bitmap-bearing types are
                // handled, and any other drawable is left alone.
                if (this.drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) this.drawable).getBitmap();
                } else {
                    if (!(this.drawable instanceof ImageDrawable)) {
                        return;
                    }
                    bitmap = ((ImageDrawable) this.drawable).stateHolder.state.bitmap;
                }
                bitmap.prepareToDraw();
                return;
        }
    }

    @Override
    public final void recycle() {
        switch (this.kind) {
            // Kind 0 owns nothing to release.
            case 0:
                return;
            default:
                ImageDrawable imageDrawable = (ImageDrawable) this.drawable;
                // The animation is stopped and the drawable marked recycled before its bitmaps,
                // arrays and requests are handed back.
                imageDrawable.stop();
                imageDrawable.recycled = true;
                ImageState state = imageDrawable.stateHolder.state;
                state.pendingList.clear();
                if (state.bitmap != null) {
                    state.recycler.put(state.bitmap);
                    state.bitmap = null;
                }
                state.ready = false;
                // Each of the three frame requests is cleared through the request manager and its
                // reference nulled, so a repeat call skips it.
                if (state.currentRef != null) {
                    state.requestManager.clear(state.currentRef);
                    state.currentRef = null;
                }
                if (state.nextRef != null) {
                    state.requestManager.clear(state.nextRef);
                    state.nextRef = null;
                }
                if (state.pendingRef != null) {
                    state.requestManager.clear(state.pendingRef);
                    state.pendingRef = null;
                }
                GifFrameState gifState = (GifFrameState) state.gifState;
                gifState.frameSource = null;
                // Frame, pixel and temporary arrays go back to the byte-array pool, each only when
                // both the array and the pool are non-null.
                if (gifState.frameBytes != null) {
                    ArrayPool arrayRecycler = (ArrayPool) gifState.pools.byteArrayPool;
                    if (arrayRecycler != null) {
                        arrayRecycler.put(gifState.frameBytes);
                    }
                }
                if (gifState.pixelBuffer != null) {
                    ArrayPool arrayRecycler = (ArrayPool) gifState.pools.byteArrayPool;
                    if (arrayRecycler != null) {
                        arrayRecycler.put(gifState.pixelBuffer);
                    }
                }
                if (gifState.bitmap != null) {
                    ((BitmapPool) gifState.pools.bitmapRecycler).put(gifState.bitmap);
                }
                gifState.bitmap = null;
                gifState.buffer = null;
                gifState.headerBuffer = null;
                if (gifState.tempBytes != null) {
                    ArrayPool arrayRecycler = (ArrayPool) gifState.pools.byteArrayPool;
                    if (arrayRecycler != null) {
                        arrayRecycler.put(gifState.tempBytes);
                    }
                }
                // Marks the shared state as released once everything above has been returned.
                state.released = true;
                return;
        }
    }

    public DrawableWrapper(Drawable drawable, int kind) {
        super(drawable);
        this.kind = kind;
    }
}
