// Stand-in for the Ananas image editor's StickerView (iamutkarshtiwari.github.io.ananas, not served
// by any registry): the layer that holds the picture stickers (the app's CropOverlay items, each a
// bitmap with the matrix that places it). It draws every sticker, marks the selected one with its
// outline and corner handles, and lets the finger select a sticker and move it.
package iamutkarshtiwari.github.io.ananas.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velvatra.filexplorer.files.CropOverlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class StickerView extends View {
    /** The selected sticker (drawn with its outline), or null. */
    public CropOverlay a_2;
    /** The stickers by key, in the order they were added (later ones on top). */
    public LinkedHashMap<Integer, CropOverlay> a_3 = new LinkedHashMap<>();
    /** The last key given to a sticker; callers take ++b_2 for a new one. */
    public int b_2;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private CropOverlay moving;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkedHashMap<Integer, CropOverlay> getBank() {
        return a_3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (CropOverlay item : a_3.values()) {
            if (item.bitmap == null || item.bitmap.isRecycled() || item.matrix == null) {
                continue;
            }
            canvas.drawBitmap(item.bitmap, item.matrix, bitmapPaint);
            // flipped marks the sticker that shows its outline and handles
            if (item.flipped && item.imageRect != null) {
                canvas.save();
                canvas.rotate(item.rotation, item.imageRect.centerX(), item.imageRect.centerY());
                canvas.drawRect(item.imageRect, item.strokePaint);
                if (CropOverlay.handleBitmap != null && item.srcRect != null && item.cropRect != null) {
                    canvas.drawBitmap(CropOverlay.handleBitmap, item.srcRect, item.cropRect, null);
                }
                if (CropOverlay.rotateBitmap != null && item.srcRect != null && item.frameRect != null) {
                    canvas.drawBitmap(CropOverlay.rotateBitmap, item.srcRect, item.frameRect, null);
                }
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                moving = topmostAt(x, y);
                select(moving);
                lastX = x;
                lastY = y;
                invalidate();
                return moving != null || super.onTouchEvent(event);
            }
            case MotionEvent.ACTION_MOVE:
                if (moving != null) {
                    move(moving, x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = moving != null;
                moving = null;
                return handled || super.onTouchEvent(event);
            default:
                return moving != null || super.onTouchEvent(event);
        }
    }

    /** The sticker drawn on top at (x, y), or null. */
    private CropOverlay topmostAt(float x, float y) {
        List<CropOverlay> items = new ArrayList<>(a_3.values());
        Collections.reverse(items);
        for (CropOverlay item : items) {
            RectF rect = item.imageRect != null ? item.imageRect : item.destRect;
            if (rect != null && rect.contains(x, y)) {
                return item;
            }
        }
        return null;
    }

    private void select(CropOverlay item) {
        if (a_2 != null) {
            a_2.flipped = false;
        }
        a_2 = item;
        if (item != null) {
            item.flipped = true;
        }
    }

    /** Moves the sticker's bitmap and all its rects by (dx, dy). */
    private static void move(CropOverlay item, float dx, float dy) {
        if (item.matrix != null) {
            item.matrix.postTranslate(dx, dy);
        }
        for (RectF rect : new RectF[]{item.destRect, item.imageRect, item.cropRect, item.frameRect, item.handleRect, item.overlayRect}) {
            if (rect != null) {
                rect.offset(dx, dy);
            }
        }
    }

    /**
     * Adds bitmap as a new sticker, selected and on top: in the middle of the layer, at most half
     * the layer's width wide with its aspect ratio kept, with its outline padded by 25 and its two
     * 60 by 60 corner handles.
     */
    public void a(android.graphics.Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        CropOverlay item = new CropOverlay(getContext());
        item.bitmap = bitmap;
        int width = Math.min(bitmap.getWidth(), getWidth() >> 1);
        if (width <= 0) {
            width = bitmap.getWidth();
        }
        int height = width * bitmap.getHeight() / bitmap.getWidth();
        int left = (getWidth() >> 1) - (width >> 1);
        int top = (getHeight() >> 1) - (height >> 1);
        item.destRect = new RectF(left, top, left + width, top + height);
        item.matrix = new android.graphics.Matrix();
        item.matrix.postTranslate(item.destRect.left, item.destRect.top);
        item.matrix.postScale(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight(), item.destRect.left, item.destRect.top);
        item.scale = item.destRect.width();
        item.imageRect = new RectF(item.destRect.left - 25f, item.destRect.top - 25f, item.destRect.right + 25f, item.destRect.bottom + 25f);
        if (CropOverlay.handleBitmap != null) {
            item.srcRect = new android.graphics.Rect(0, 0, CropOverlay.handleBitmap.getWidth(), CropOverlay.handleBitmap.getHeight());
        }
        item.cropRect = new RectF(item.imageRect.left - 30f, item.imageRect.top - 30f, item.imageRect.left + 30f, item.imageRect.top + 30f);
        item.frameRect = new RectF(item.imageRect.right - 30f, item.imageRect.bottom - 30f, item.imageRect.right + 30f, item.imageRect.bottom + 30f);
        item.handleRect = new RectF(item.frameRect);
        item.overlayRect = new RectF(item.cropRect);
        select(item);
        a_3.put(++b_2, item);
        invalidate();
    }
}
