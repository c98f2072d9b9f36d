/*
 * Adapts one target to two callbacks: when an animatable view finishes, the target is started as
 * an Animator, and when touch exploration changes, the target, as a SearchBar, gets that flag as
 * its focusable-in-touch-mode state.
 */
package com.velvatra.filexplorer.files;

import android.animation.Animator;

import com.google.android.material.animation.AnimatableView;
import com.google.android.material.search.SearchBar;

public final class AnimatorEndListener implements TouchExplorationStateListener, AnimatableView.Listener {
    public final Object target;

    public AnimatorEndListener(Object target) {
        this.target = target;
    }

    @Override // com.google.android.material.animation.AnimatableView.Listener
    public final void onAnimationEnd() {
        ((Animator) this.target).start();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        ((SearchBar) this.target).setFocusableInTouchMode(enabled);
    }
}
