/*
 * Runs the step that follows an action bar animation, choosing between two paths by mode. Mode 0
 * finishes hiding the bar container. Any other mode clears the running animation and lays the
 * container out again. Both paths set currentAnimation to null, so the window state records no
 * animation once this returns.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ActionBarAnimationListener extends ViewAnimationListenerAdapter {
    // Selects which of the two animation-end behaviours this listener runs
    public final int mode;
    public final ActionBarWindowState actionBar;

    public ActionBarAnimationListener(ActionBarWindowState actionBarWindowState, int mode) {
        super();
        this.mode = mode;
        this.actionBar = actionBarWindowState;
    }

    @Override
    public final void onAnimationEnd(View view) {
        ActionBarWindowState actionBarWindowState = this.actionBar;
        switch (this.mode) {
            case 0: {
                View view2;
                // Translations are reset only when an overlay view exists, so the overlay and the
                // container end at rest before the container is hidden.
                if (actionBarWindowState.hasOverlay && (view2 = actionBarWindowState.overlayView) != null) {
                    view2.setTranslationY(0.0f);
                    actionBarWindowState.actionBarContainer.setTranslationY(0.0f);
                }
                actionBarWindowState.actionBarContainer.setVisibility(View.GONE);
                actionBarWindowState.actionBarContainer.setTransitioning(false);
                actionBarWindowState.currentAnimation = null;
                // The stored listener is passed to the runner before both fields are nulled, so
                // the runner keeps it while this state drops its references.
                AnimationRunner animationRunner = actionBarWindowState.animator;
                if (animationRunner != null) {
                    animationRunner.setListener(actionBarWindowState.animatorListener);
                    actionBarWindowState.animatorListener = null;
                    actionBarWindowState.animator = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = actionBarWindowState.overlayLayout;
                if (actionBarOverlayLayout != null) {
                    WeakHashMap tagsMap = ViewCompatTags.tagsMap;
                    // Window insets are requested again on the overlay layout once the container
                    // is GONE and no longer takes space.
                    ViewCompatHelper.requestApplyInsets(actionBarOverlayLayout);
                }
                return;
            }
            default:
                actionBarWindowState.currentAnimation = null;
                actionBarWindowState.actionBarContainer.requestLayout();
                return;
        }
    }
}
