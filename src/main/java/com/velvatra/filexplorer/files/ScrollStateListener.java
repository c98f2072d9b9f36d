package com.velvatra.filexplorer.files;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listen to the scroll and state change event.
 *
 */
public final class ScrollStateListener extends RecyclerView.OnScrollListener {

    // region: Fields and Consts

    public final SnapToCenterHelper callback;
    /**
     * Set by any non-zero movement. It stops an idle transition that had no actual scroll from
     * triggering a snap.
     */
    public boolean scrolledSinceIdle = false;

    // endregion

    /**
     * Initialize the listener with callback to handle the actions.
     *
     * @param callback the callback to launch when event catched
     */
    public ScrollStateListener(SnapToCenterHelper callback) {
        super();
        this.callback = callback;
    }


    /**
     * Remember that the list moved since it was last idle.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx           The amount of horizontal scroll.
     * @param dy           The amount of vertical scroll.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0 || dy != 0) {
            this.scrolledSinceIdle = true;
        }
    }


    /**
     * Notify the callback once the list settles after having moved.
     *
     * @param recyclerView The RecyclerView whose scroll state has changed.
     * @param newState     The updated scroll state.
     */
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE. The flag is cleared before the callback, so
        // any scroll caused by snapToCenter sets it again.
        if (newState == 0 && this.scrolledSinceIdle) {
            this.scrolledSinceIdle = false;
            this.callback.snapToCenter();
        }
    }
}
