/*
 * Runnable that pairs two views on one of the two toolbars held by a ToolbarButtons instance,
 * chosen by the type given at construction.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

public final class ViewPairRunnable implements Runnable {
    public final int type;
    public final ToolbarButtons toolbarButtons;
    public final View firstView;
    public final View secondView;

    public ViewPairRunnable(ToolbarButtons toolbarButtons, View view, View view2, int i) {
        this.type = i;
        this.toolbarButtons = toolbarButtons;
        this.firstView = view;
        this.secondView = view2;
    }

    @Override
    public final void run() {
        // Type 0 selects the primary toolbar; any other value, not just 1, selects the secondary
        // toolbar.
        switch (this.type) {
            case 0:
                ToolbarButtons.pairViews(this.toolbarButtons.primaryToolbar, this.firstView, this.secondView);
                return;
            default:
                ToolbarButtons.pairViews(this.toolbarButtons.secondaryToolbar, this.firstView, this.secondView);
                return;
        }
    }
}
