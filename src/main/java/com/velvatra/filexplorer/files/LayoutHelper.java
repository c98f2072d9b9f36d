/*
 * Abstract base for measuring a RecyclerView layout manager's children along one axis. Each
 * subclass answers these queries for its own axis through the shared layoutManager, so layout code
 * can use the same calls for either orientation.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Measures a layout manager's children along one axis; subclasses pick the axis.
 */
public abstract class LayoutHelper {
    public final RecyclerView.LayoutManager layoutManager;
    /** Scratch bounds for a child's transformed bounding box. */
    public final Rect tmpRect = new Rect();

    protected LayoutHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract int getTotalSpace();

    public abstract int getEndAfterPadding();

    /**
     * The child's size along this axis, including decorations.
     */
    public abstract int getDecoratedMeasurement(View view);

    /**
     * The same measurement taken on the perpendicular axis.
     */
    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getStartAfterPadding();

    public abstract int getMode();

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getTotalSpaceExcludingPadding();

    public abstract int getDecoratedEndWithMargins(View view);

    public abstract int getDecoratedStartWithMargins(View view);

    /**
     * Shifts the children by amount along this axis.
     */
    public abstract void offsetChildren(int amount);
}
