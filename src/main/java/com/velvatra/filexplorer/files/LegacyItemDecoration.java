/*
 * Base class for item decorations. The newer getItemOffsets, onDraw and onDrawOver signatures,
 * which take a View or a RecyclerView.State, forward to the deprecated overloads without the
 * state. Subclasses override the deprecated forms; by default offsets are zero and nothing is
 * drawn.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LegacyItemDecoration {
    public LegacyItemDecoration() {
    }

    @Deprecated
    public void getItemOffsets(Rect rect, int itemPosition, RecyclerView parent) {
        // Setting all four sides to zero gives undecorated items no extra spacing.
        rect.set(0, 0, 0, 0);
    }

    @Deprecated
    public void onDraw(Canvas c, RecyclerView parent) {
    }

    @Deprecated
    public void onDrawOver(Canvas c, RecyclerView parent) {
    }

    /**
     * Converts the view to its position through its layout params, then drops the view and the
     * state before delegating.
     */
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The view's layout params must be RecyclerView.LayoutParams, or the cast throws.
        getItemOffsets(outRect, ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewPosition(), parent);
    }

    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        onDraw(c, parent);
    }

    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        onDrawOver(c, parent);
    }
}
