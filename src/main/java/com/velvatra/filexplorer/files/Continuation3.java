package com.velvatra.filexplorer.files;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.Layer;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a drawn layer: it keeps the drawable and the layer's model, holds the animations its
 * contents made so that moving the layer's progress moves them all, and asks the drawable to
 * redraw whenever one of them changes. Subclasses draw the layer's own content in drawLayer.
 */
public abstract class Continuation3 implements AnimationUpdateListener {
    public final LottieDrawable drawable;
    public final Layer layerModel;
    public final List animations = new ArrayList();
    public final Matrix boundsMatrix = new Matrix();

    public Continuation3(LottieDrawable drawable, Layer layerModel) {
        this.drawable = drawable;
        this.layerModel = layerModel;
    }

    /** Keeps the animation so that setProgress moves it with the layer; a null is ignored. */
    public void addAnimation(BaseKeyframeAnimation animation) {
        if (animation == null) {
            return;
        }
        animations.add(animation);
    }

    /** Keeps the animation like addAnimation and also redraws the drawable whenever it changes. */
    public void register(BaseKeyframeAnimation animation) {
        if (animation == null) {
            return;
        }
        addAnimation(animation);
        animation.addUpdateListener(this);
    }

    public void setProgress(float progress) {
        for (int i = 0; i < animations.size(); i++) {
            ((BaseKeyframeAnimation) animations.get(i)).setProgress(progress);
        }
    }

    @Override
    public void invalidate() {
        drawable.invalidateSelf();
    }

    /** Starts the bounds empty and remembers the matrix they are measured through. */
    public void getBounds(RectF bounds, Matrix parentMatrix, boolean applyParents) {
        bounds.set(0, 0, 0, 0);
        boundsMatrix.set(parentMatrix);
    }

    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (layerModel != null && layerModel.isHidden()) {
            return;
        }
        drawLayer(canvas, parentMatrix, parentAlpha);
    }

    public abstract void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha);
}
