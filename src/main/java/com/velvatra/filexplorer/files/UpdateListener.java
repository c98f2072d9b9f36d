package com.velvatra.filexplorer.files;

import android.view.View;

/**
 * Joins the animators of a {@link ViewAnimationSet} into one start and one end for the set's
 * listener: the first animator to start starts the set, and the set ends when the last of its
 * animators has ended.
 */
public final class UpdateListener {
    public final ViewAnimationSet set;
    public boolean proxyStarted;
    public int proxyEndCount;

    public UpdateListener(ViewAnimationSet set) {
        this.set = set;
    }

    public final void onAnimationStart(View view) {
        if (proxyStarted) {
            return;
        }
        proxyStarted = true;
        if (set.listener != null) {
            set.listener.onAnimationStart(null);
        }
    }

    public final void onAnimationEnd(View view) {
        proxyEndCount++;
        if (proxyEndCount == set.animators.size()) {
            if (set.listener != null) {
                set.listener.onAnimationEnd(null);
            }
            proxyEndCount = 0;
            proxyStarted = false;
            set.started = false;
        }
    }
}
