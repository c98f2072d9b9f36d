/*
 * Lottie layer that draws nothing and reports empty bounds: getBounds runs the superclass version
 * and then zeroes the rectangle, and drawLayer does nothing.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.Layer;

public final class OverlayBoundsCanvas extends Continuation3 {

    public OverlayBoundsCanvas(LottieDrawable scope, Layer layerData) {
        super(scope, layerData);
    }

    @Override
    public final void getBounds(RectF bounds, Matrix matrix, boolean flag) {
        super.getBounds(bounds, matrix, flag);
        bounds.set(0, 0, 0, 0);
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix matrix, int i) {
    }
}
