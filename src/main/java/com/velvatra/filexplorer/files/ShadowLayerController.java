/*
 * Computes a paint shadow layer from five animated values: color, alpha, angle, distance and blur.
 * The constructor creates each animation from the matching source in the config, subscribes itself
 * for updates and registers the animation with the given layer. Any update runs invalidate, which
 * marks the shadow stale and forwards to the owner's callback. applyShadow then rebuilds the
 * shadow once per invalidation and otherwise leaves the paint untouched.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Color;

public final class ShadowLayerController implements UpdateListener {
    public final UpdateListener callback;
    public final FloatValueAnimation alphaValue;
    public final FloatValueAnimation angleValue;
    public final BaseKeyframeAnimation colorValue;
    public final FloatValueAnimation blurValue;
    public final FloatValueAnimation distanceValue;
    /**
     * Starts true so the first applyShadow call always sets the shadow.
     */
    public boolean needsUpdate = true;

    public ShadowLayerController(UpdateListener listener, Continuation3 layer, ShadowConfig drawAnimation) {
        this.callback = listener;
        // The same three steps repeat for every value: create the animation, listen to it, and
        // register it with the layer.
        this.colorValue = ((ColorAnimationSource) drawAnimation.colorSource).createAnimation();
        this.colorValue.addUpdateListener(this);
        layer.register(this.colorValue);
        this.alphaValue = (FloatValueAnimation) ((FloatAnimationSource) drawAnimation.alphaSource).createAnimation();
        this.alphaValue.addUpdateListener(this);
        layer.register(this.alphaValue);
        this.angleValue = (FloatValueAnimation) ((FloatAnimationSource) drawAnimation.angleSource).createAnimation();
        this.angleValue.addUpdateListener(this);
        layer.register(this.angleValue);
        this.distanceValue = (FloatValueAnimation) ((FloatAnimationSource) drawAnimation.distanceSource).createAnimation();
        this.distanceValue.addUpdateListener(this);
        layer.register(this.distanceValue);
        this.blurValue = (FloatValueAnimation) ((FloatAnimationSource) drawAnimation.blurSource).createAnimation();
        this.blurValue.addUpdateListener(this);
        layer.register(this.blurValue);
    }

    /**
     * A null callback clears any value override on the alpha animation; otherwise the callback is
     * wrapped in an adapter.
     */
    public final void setAlphaListener(EventCallback eventCallback) {
        BaseKeyframeAnimation baseKeyframeAnimation = this.alphaValue;
        if (eventCallback == null) {
            baseKeyframeAnimation.setValueCallback(null);
        } else {
            baseKeyframeAnimation.setValueCallback(new EventCallbackAdapter(eventCallback));
        }
    }

    public final void applyShadow(LayerPaint paint) {
        if (!this.needsUpdate) {
            return;
        }
        // Cleared before computing, so a later invalidate is needed to recompute.
        this.needsUpdate = false;
        // degrees to radians
        double radians = ((Float) this.angleValue.getValue()).floatValue() * 0.017453292519943295d;
        float floatValue = ((Float) this.distanceValue.getValue()).floatValue();
        float sin = ((float) Math.sin(radians)) * floatValue;
        float f = ((float) Math.cos(radians + 3.141592653589793d)) * floatValue;
        int intValue = ((Integer) this.colorValue.getValue()).intValue();
        // The animated alpha is rounded and used in place of the color's own alpha, so it is
        // expected in the 0 to 255 range.
        int argb = Color.argb(Math.round(((Float) this.alphaValue.getValue()).floatValue()), Color.red(intValue), Color.green(intValue), Color.blue(intValue));
        paint.setShadowLayer(((Float) this.blurValue.getValue()).floatValue(), sin, f, argb);
    }

    @Override
    public final void invalidate() {
        // Marks the shadow stale before notifying the owner, so the redraw it triggers sees
        // needsUpdate true.
        this.needsUpdate = true;
        this.callback.invalidate();
    }
}
