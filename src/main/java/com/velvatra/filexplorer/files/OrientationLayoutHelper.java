/*
 * Measures RecyclerView children along one axis, chosen when the object is built. Orientation 0
 * reads widths, left and right values, while any other value reads heights, top and bottom values.
 * Each method switches on that field and asks the inherited layoutManager for the matching figure,
 * adding or subtracting the child's margins from its RecyclerView.LayoutParams where noted. The
 * two bounding-box methods write into the inherited tmpRect on every call, so that rectangle holds
 * only the latest result.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class OrientationLayoutHelper extends LayoutHelper {
    /**
     * 0 selects the horizontal axis, and every other value the vertical one. It cannot change
     * after construction.
     */
    public final int orientation;

    @Override
    public final int getTotalSpace() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getWidth();
            default:
                return this.layoutManager.getHeight();
        }
    }

    @Override
    public final int getEndAfterPadding() {
        switch (this.orientation) {
            case 0:
                // This is the last usable coordinate. Example: a width of 1080 with a right
                // padding of 16 gives 1064.
                return this.layoutManager.getWidth() - this.layoutManager.getPaddingRight();
            default:
                return this.layoutManager.getHeight() - this.layoutManager.getPaddingBottom();
        }
    }

    public OrientationLayoutHelper(RecyclerView.LayoutManager layoutManager, int i) {
        super(layoutManager);
        this.orientation = i;
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        switch (this.orientation) {
            case 0:
                // The cast assumes the child carries RecyclerView.LayoutParams. Example: a
                // decorated width of 200 with margins of 8 on each side gives 216.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return (this.layoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin) + layoutParams.rightMargin;
            default:
                RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                return (this.layoutManager.getDecoratedMeasuredHeight(view) + layoutParams2.topMargin) + layoutParams2.bottomMargin;
        }
    }

    @Override
    public final int getDecoratedMeasurementInOther(View view) {
        // This is the same sum as getDecoratedMeasurement, taken on the cross axis: height for
        // horizontal, width for vertical.
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return (this.layoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin) + layoutParams.bottomMargin;
            default:
                RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                return (this.layoutManager.getDecoratedMeasuredWidth(view) + layoutParams2.leftMargin) + layoutParams2.rightMargin;
        }
    }

    @Override
    public final int getStartAfterPadding() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return this.layoutManager.getPaddingTop();
        }
    }

    @Override
    public final int getMode() {
        switch (this.orientation) {
            case 0:
                // This returns the measure spec mode the layout manager holds for the main axis.
                return this.layoutManager.getWidthMode();
            default:
                return this.layoutManager.getHeightMode();
        }
    }

    @Override
    public final int getDecoratedEnd(View view) {
        switch (this.orientation) {
            case 0:
                // The margin is added, so the end lies past the decoration. Example: a decorated
                // right of 300 with a right margin of 8 gives 308.
                return this.layoutManager.getDecoratedRight(view) + ((RecyclerView.LayoutParams) view.getLayoutParams()).rightMargin;
            default:
                return this.layoutManager.getDecoratedBottom(view) + ((RecyclerView.LayoutParams) view.getLayoutParams()).bottomMargin;
        }
    }

    @Override
    public final int getDecoratedStart(View view) {
        switch (this.orientation) {
            case 0:
                // The margin is subtracted, so the start lies before the decoration. Example: a
                // decorated left of 40 with a left margin of 8 gives 32.
                return this.layoutManager.getDecoratedLeft(view) - ((RecyclerView.LayoutParams) view.getLayoutParams()).leftMargin;
            default:
                return this.layoutManager.getDecoratedTop(view) - ((RecyclerView.LayoutParams) view.getLayoutParams()).topMargin;
        }
    }

    @Override
    public final int getTotalSpaceExcludingPadding() {
        switch (this.orientation) {
            case 0:
                // Example: a width of 1080 with a left padding of 16 and a right padding of 24
                // leaves 1040.
                return (this.layoutManager.getWidth() - this.layoutManager.getPaddingLeft()) - this.layoutManager.getPaddingRight();
            default:
                return (this.layoutManager.getHeight() - this.layoutManager.getPaddingTop()) - this.layoutManager.getPaddingBottom();
        }
    }

    @Override
    public final int getDecoratedEndWithMargins(View view) {
        switch (this.orientation) {
            case 0:
                // The true flag includes decoration insets, and the box reflects the child's
                // transform before the right or bottom edge is read.
                this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
                return this.tmpRect.right;
            default:
                this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
                return this.tmpRect.bottom;
        }
    }

    @Override
    public final int getDecoratedStartWithMargins(View view) {
        switch (this.orientation) {
            case 0:
                // This uses the same transformed, decorated box as above, but returns the left or
                // top edge.
                this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
                return this.tmpRect.left;
            default:
                this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
                return this.tmpRect.top;
        }
    }

    @Override
    public final void offsetChildren(int i) {
        switch (this.orientation) {
            case 0:
                // All children move by i pixels along the axis. A positive i moves them toward the
                // right or bottom.
                this.layoutManager.offsetChildrenHorizontal(i);
                return;
            default:
                this.layoutManager.offsetChildrenVertical(i);
                return;
        }
    }
}
