/*
 * Records the top-left corner of a RecyclerView item's view.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemPositionTracker {
    /**
     * Offsets within the parent, taken from the last savePosition call.
     */
    public int top;
    public int left;

    public final void savePosition(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        this.left = view.getLeft();
        this.top = view.getTop();
        view.getRight();
        view.getBottom();
    }
}
