/*
 * Adapts a callback with a required onAnimationEnd to the platform Animatable2.AnimationCallback:
 * getPlatformCallback builds one AnimationCallbackAdapter around this object on first use and
 * returns that same adapter afterwards.
 */
package com.velvatra.filexplorer.files;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawableCallback {
    Animatable2.AnimationCallback mPlatformCallback;

    public abstract void onAnimationEnd(Drawable drawable);

    public void onAnimationStart(Drawable drawable) {
    }

    public Animatable2.AnimationCallback getPlatformCallback() {
        if (this.mPlatformCallback == null) {
            this.mPlatformCallback = new AnimationCallbackAdapter(this);
        }
        return this.mPlatformCallback;
    }
}
