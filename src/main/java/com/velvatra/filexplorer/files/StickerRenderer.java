package com.velvatra.filexplorer.files;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Draws a sticker through a matrix with an alpha, and reports its bounds.
 */
public interface StickerRenderer extends Fetcher {
    void draw(Canvas canvas, Matrix matrix, int alpha);

    void updateBounds(RectF bounds, Matrix matrix, boolean isHostTransform);
}
