/*
 * Mutable per-item record for a list view. It pairs the view type given at construction, kept
 * unchanged in originalViewType, with a current view type, position and previous position, item
 * and content views, flags, saved Bundle state, and animation and transition helpers.
 */
package com.velvatra.filexplorer.files;

import android.os.Bundle;
import android.view.View;

public final class ItemState {
    public final int originalViewType;
    public boolean isExpanded;
    public int position;
    public int viewType;
    public View itemView;
    public View contentView;
    public boolean isBound;
    public boolean isSelected;
    public Bundle savedState;
    public boolean isRecyclable;
    public int oldPosition;
    public boolean isAttached;
    public PositionAnimation positionAnimator;
    public HolderAnimator holderAnimator;
    public SharedElements sharedElements;
    public TransitionData transitionData;

    /**
     * Only the original view type and isBound are set; every other field starts at its Java
     * default.
     */
    public ItemState(int viewType) {
        this.originalViewType = viewType;
        this.isBound = false;
    }
}
