/*
 * Snap helper that centers a RecyclerView on the child nearest its middle. snapToCenter scans the
 * visible children along the scrolling axis for the one whose center is closest to the center of
 * the padded area, then calculateDistanceToSnap turns that child's offset into x and y distances
 * for smoothScrollBy. An orientation helper is kept per axis and reused while the layout manager
 * stays the same; snapToCenter does nothing while recyclerView is null.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SnapToCenterHelper extends SnapHelperBase {
    public OrientationLayoutHelper horizontalHelper;
    public RecyclerView recyclerView;
    public final ScrollStateListener scrollListener = new ScrollStateListener(this);
    public OrientationLayoutHelper verticalHelper;

    /**
     * The cached helper is rebuilt when it is absent or tied to another layout manager, so a
     * swapped layout manager is not measured with a helper built for the old one.
     */
    public final LayoutHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        LayoutHelper helper = this.horizontalHelper;
        if (helper == null || helper.layoutManager != layoutManager) {
            this.horizontalHelper = new OrientationLayoutHelper(layoutManager, 0);
        }
        return this.horizontalHelper;
    }

    public final LayoutHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        LayoutHelper helper = this.verticalHelper;
        if (helper == null || helper.layoutManager != layoutManager) {
            this.verticalHelper = new OrientationLayoutHelper(layoutManager, 1);
        }
        return this.verticalHelper;
    }

    // Scrolls so that the child closest to the center of the list becomes centered.
    public final void snapToCenter() {
        RecyclerView currentRecyclerView = this.recyclerView;
        if (currentRecyclerView != null) {
            RecyclerView.LayoutManager layoutManager = currentRecyclerView.getLayoutManager();
            View view = null;
            if (layoutManager != null) {
                // Vertical is checked first, so a layout manager that scrolls both ways is
                // searched along the vertical axis only.
                if (layoutManager.canScrollVertically()) {
                    LayoutHelper helper = getVerticalHelper(layoutManager);
                    int childCount = layoutManager.getChildCount();
                    // With no children attached, view stays null and no scroll is started.
                    if (childCount != 0) {
                        int startAfterPadding = helper.getStartAfterPadding();
                        // Target is the middle of the area inside the padding: start padding plus
                        // half the usable size, e.g. padding 16 and usable height 1000 give 516.
                        int totalSpaceExcludingPadding = startAfterPadding + (helper.getTotalSpaceExcludingPadding() / 2);
                        int i = Integer.MAX_VALUE;
                        for (int i2 = 0; i2 < childCount; i2++) {
                            View childAt = layoutManager.getChildAt(i2);
                            // Distance from the child's center to the target; a child starting at
                            // 400 with height 200 has center 500 and distance 16. The strict
                            // comparison keeps the first child on a tie.
                            int abs = Math.abs(((helper.getDecoratedMeasurement(childAt) / 2) + helper.getDecoratedStart(childAt)) - totalSpaceExcludingPadding);
                            if (abs < i) {
                                view = childAt;
                                i = abs;
                            }
                        }
                    }
                } else if (layoutManager.canScrollHorizontally()) {
                    LayoutHelper helper = getHorizontalHelper(layoutManager);
                    int childCount2 = layoutManager.getChildCount();
                    if (childCount2 != 0) {
                        int startAfterPadding2 = helper.getStartAfterPadding();
                        int totalSpaceExcludingPadding2 = startAfterPadding2 + (helper.getTotalSpaceExcludingPadding() / 2);
                        int i3 = Integer.MAX_VALUE;
                        for (int i4 = 0; i4 < childCount2; i4++) {
                            View childAt2 = layoutManager.getChildAt(i4);
                            int abs2 = Math.abs(((helper.getDecoratedMeasurement(childAt2) / 2) + helper.getDecoratedStart(childAt2)) - totalSpaceExcludingPadding2);
                            if (abs2 < i3) {
                                view = childAt2;
                                i3 = abs2;
                            }
                        }
                    }
                }
                if (view != null) {
                    int[] distances = calculateDistanceToSnap(layoutManager, view);
                    int i5 = distances[0];
                    // No scroll is started when the chosen child is already centered on both axes.
                    if (i5 != 0 || distances[1] != 0) {
                        this.recyclerView.smoothScrollBy(i5, distances[1]);
                    }
                }
            }
        }
    }

    /**
     * Positive when the child's center lies beyond the target, and scrolling by that amount moves
     * the child back to center; with the numbers above, 500 minus 516 gives -16.
     */
    public static int distanceToCenter(View view, LayoutHelper helper) {
        return (helper.getDecoratedStart(view) + (helper.getDecoratedMeasurement(view) / 2)) - (helper.getStartAfterPadding() + (helper.getTotalSpaceExcludingPadding() / 2));
    }

    /**
     * An axis that cannot scroll gets 0, so a vertical list yields {0, dy} and only dy moves the
     * list.
     */
    public final int[] calculateDistanceToSnap(RecyclerView.LayoutManager layoutManager, View view) {
        int[] iArr = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            iArr[0] = distanceToCenter(view, getHorizontalHelper(layoutManager));
        } else {
            iArr[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            iArr[1] = distanceToCenter(view, getVerticalHelper(layoutManager));
        } else {
            iArr[1] = 0;
        }
        return iArr;
    }
}
