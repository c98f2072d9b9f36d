/*
 * Measures RecyclerView children along one axis of the layout manager it wraps. Orientation 0 uses
 * left and right edges and the width; any other value uses top and bottom edges and the height.
 * Start and end positions come from the manager's decorated bounds widened by the child's margins.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class OrientationHelper implements ViewBoundsProvider {
    public final Object layoutManager;
    public final int orientation;

    public final int getDecoratedEnd(View view) {
        switch (this.orientation) {
            case 0:
                // The child's layout params must be RecyclerView.LayoutParams, or the cast throws.
                RecyclerView.LayoutParams foo_layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return ((RecyclerView.LayoutManager) this.layoutManager).getDecoratedRight(view) + foo_layoutParams.rightMargin;
            default:
                RecyclerView.LayoutParams bar_layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return ((RecyclerView.LayoutManager) this.layoutManager).getDecoratedBottom(view) + bar_layoutParams.bottomMargin;
        }
    }

    public final int getDecoratedStart(View view) {
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutParams foo_layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The margin is subtracted at the start and added at the end, so the span covers
                // both margins: a decorated left of 40 with leftMargin 8 gives 32.
                return ((RecyclerView.LayoutManager) this.layoutManager).getDecoratedLeft(view) - foo_layoutParams.leftMargin;
            default:
                RecyclerView.LayoutParams bar_layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return ((RecyclerView.LayoutManager) this.layoutManager).getDecoratedTop(view) - bar_layoutParams.topMargin;
        }
    }

    /**
     * Only the end padding is subtracted, so the result is the end coordinate of the usable area:
     * width 1080 with right padding 24 gives 1056.
     */
    public final int getTotalSpace() {
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutManager foo_manager = (RecyclerView.LayoutManager) this.layoutManager;
                return foo_manager.getWidth() - foo_manager.getPaddingRight();
            default:
                RecyclerView.LayoutManager bar_manager = (RecyclerView.LayoutManager) this.layoutManager;
                return bar_manager.getHeight() - bar_manager.getPaddingBottom();
        }
    }

    /**
     * obj must be a RecyclerView.LayoutManager; the cast happens on each call, not when the value
     * is stored.
     */
    public OrientationHelper(Object obj, int i) {
        this.orientation = i;
        this.layoutManager = obj;
    }
}
