/*
 * Swaps views when a framework Transition finishes. At the end the listener detaches itself, sets
 * one view to GONE and sets each view in the list to VISIBLE. Cancel, pause and resume do nothing,
 * so a cancelled transition leaves visibility as it was.
 */
package com.velvatra.filexplorer.files;

import android.transition.Transition;
import android.view.View;

import java.util.ArrayList;

public final class HideShowTransitionListener implements Transition.TransitionListener {
    public final ArrayList viewsToShow;
    public final View viewToHide;

    public HideShowTransitionListener(View view, ArrayList arrayList) {
        this.viewToHide = view;
        this.viewsToShow = arrayList;
    }


    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // The listener removes itself first, so a transition that is run again does not repeat the
        // swap.
        transition.removeListener(this);
        this.viewToHide.setVisibility(View.GONE);
        ArrayList arrayList = this.viewsToShow;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((View) arrayList.get(i)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onTransitionPause(Transition transition) {
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        // Removing before adding leaves the listener registered exactly once, even if it was
        // already attached.
        transition.removeListener(this);
        transition.addListener(this);
    }
}
