/*
 * Extends Lottie's Content with drawing onto a canvas under a matrix and alpha, and with reporting
 * bounds into a RectF.
 */
package com.velvatra.filexplorer.files;

import com.airbnb.lottie.animation.content.Content;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface StickerRenderer extends Content {
    void draw(Canvas canvas, Matrix matrix, int alpha);

    void updateBounds(RectF bounds, Matrix matrix, boolean isHostTransform);
}
