/*
 * Wraps one view's ViewPropertyAnimator: setDelay and cancel act on it directly, while start
 * attaches the stored listener, if there is one, and then runs the animation.
 */
package com.velvatra.filexplorer.files;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import java.lang.ref.WeakReference;

/**
 * One view's property animation in a {@link ViewAnimationSet}. It keeps the view weakly; once the
 * view is gone, the calls do nothing.
 */
public final class AnimatorItem {
    /**
     * Weak, so this item alone does not keep the view reachable.
     */
    public final WeakReference viewRef;
    public UpdateListener listener;

    public AnimatorItem(View view) {
        this.viewRef = new WeakReference(view);
    }

    /**
     * Returns null once the view is gone. View.animate gives back the same animator for a view
     * each time, so a delay set here applies to the animation that start runs.
     */
    public final ViewPropertyAnimator animate() {
        View view = (View) viewRef.get();
        return view != null ? view.animate() : null;
    }

    public final void setDelay(long delay) {
        ViewPropertyAnimator animator = animate();
        if (animator != null) {
            animator.setStartDelay(delay);
        }
    }

    public final void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public final void start() {
        final View view = (View) viewRef.get();
        if (view == null) {
            return;
        }
        ViewPropertyAnimator animator = view.animate();
        // Read once here, so a later setListener does not reach an animation that has already
        // started.
        final UpdateListener updateListener = listener;
        if (updateListener != null) {
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    updateListener.onAnimationStart(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    updateListener.onAnimationEnd(view);
                }
            });
        } else {
            // The view's animator is shared, so a listener left by an earlier start would
            // otherwise fire again.
            animator.setListener(null);
        }
        animator.start();
    }

    public final void cancel() {
        ViewPropertyAnimator animator = animate();
        if (animator != null) {
            animator.cancel();
        }
    }
}
