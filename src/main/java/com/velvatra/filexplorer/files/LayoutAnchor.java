/*
 * Holds the anchor state used by a staggered grid layout: an adapter position, a pixel offset,
 * direction and validity flags, and optional per-span offsets.
 */
package com.velvatra.filexplorer.files;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Arrays;

public final class LayoutAnchor {
    public int offset;
    public int position;
    public boolean layoutFromEnd;
    public final StaggeredGridLayoutManager layoutManager;
    public int[] spanOffsets;
    public boolean invalidated;
    public boolean valid;

    public LayoutAnchor(StaggeredGridLayoutManager layoutManager2) {
        this.layoutManager = layoutManager2;
        reset();
    }

    /**
     * Returns to the unset state: position -1, offset Integer.MIN_VALUE, every flag false, and any
     * existing span array refilled with -1 rather than dropped.
     */
    public final void reset() {
        this.position = -1;
        this.offset = Integer.MIN_VALUE;
        this.valid = false;
        this.invalidated = false;
        this.layoutFromEnd = false;
        int[] iArr = this.spanOffsets;
        if (iArr != null) {
            Arrays.fill(iArr, -1);
        }
    }
}
