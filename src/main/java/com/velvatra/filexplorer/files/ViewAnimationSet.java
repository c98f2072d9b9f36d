/*
 * Starts and cancels a list of AnimatorItem entries together, pushing the set's delay,
 * interpolator and listener onto each item first. The started flag makes a repeated start or
 * cancel a no-op until the other is called.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class ViewAnimationSet {
    public AnimationListener listener;
    /**
     * Negative means unset; only values from zero up override each item's delay.
     */
    public long delay = -1L;
    public final UpdateListener updateListener = new UpdateListener(this);
    public final ArrayList animators = new ArrayList<>();
    public Interpolator interpolator;
    public boolean started;

    public final void start() {
        if (started) {
            return;
        }
        for (AnimatorItem animatorItem : (ArrayList<AnimatorItem>) animators) {
            long delay = this.delay;
            if (delay >= 0) {
                animatorItem.setDelay(delay);
            }
            Interpolator interpolator = this.interpolator;
            // Skipped when the view reference is empty.
            if (interpolator != null) {
                View view = (View) animatorItem.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            // Items get the shared updateListener, and only when listener is set.
            if (listener != null) {
                animatorItem.setListener(updateListener);
            }
            animatorItem.start();
        }
        started = true;
    }

    public final void cancel() {
        if (!started) {
            return;
        }
        for (AnimatorItem animatorItem : (ArrayList<AnimatorItem>) animators) {
            animatorItem.cancel();
        }
        started = false;
    }
}
