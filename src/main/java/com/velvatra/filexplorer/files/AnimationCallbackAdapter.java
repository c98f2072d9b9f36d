/*
 * Adapts a platform Animatable2 animation callback to an AnimatedDrawableCallback by forwarding
 * each start and end event, with the same drawable, to the wrapped delegate.
 */
package com.velvatra.filexplorer.files;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
    /**
     * Receives both forwarded events and is fixed at construction.
     */
    public final AnimatedDrawableCallback delegate;

    public AnimationCallbackAdapter(AnimatedDrawableCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        this.delegate.onAnimationEnd(drawable);
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        this.delegate.onAnimationStart(drawable);
    }
}
