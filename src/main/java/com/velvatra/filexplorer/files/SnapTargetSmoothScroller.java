/*
 * Smooth scroller that lands an item where the snap helper wants it. Speed is 100 divided by
 * densityDpi milliseconds per pixel, e.g. 0.625 at 160 dpi, and each scroll step is capped at 100
 * ms. When the target view appears, the helper's snap distances are applied with a deceleration
 * time based on the larger axis.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class SnapTargetSmoothScroller extends LinearSmoothScroller {
    public final SnapToCenterHelper snapHelper;

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 100.0f / ((float) displayMetrics.densityDpi);
    }

    @Override
    public final int calculateTimeForScrolling(int dx) {
        // Caps each step at 100 ms, so long distances still finish quickly.
        return Math.min(100, super.calculateTimeForScrolling(dx));
    }

    @Override
    public final void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        SnapToCenterHelper snapToCenterHelper = this.snapHelper;
        int[] distances = snapToCenterHelper.calculateDistanceToSnap(snapToCenterHelper.recyclerView.getLayoutManager(), view);
        int i = distances[0];
        int i2 = distances[1];
        // Deceleration time uses the larger of the x and y distances; zero time means no update.
        int calculateTimeForDeceleration = calculateTimeForDeceleration(Math.max(Math.abs(i), Math.abs(i2)));
        if (calculateTimeForDeceleration > 0) {
            DecelerateInterpolator decelerateInterpolator = this.mDecelerateInterpolator;
            action.update(i, i2, calculateTimeForDeceleration, decelerateInterpolator);
        }
    }

    public SnapTargetSmoothScroller(SnapToCenterHelper snapToCenterHelper, Context context) {
        super(context);
        this.snapHelper = snapToCenterHelper;
    }
}
