/*
 * Groups the last x/y position with a velocity tracker and the callback passed at construction.
 */
package com.velvatra.filexplorer.files;

public final class DragState {
    public float x;
    public float y;
    public final VelocityTracker velocityTracker = new VelocityTracker();
    public final ImageTouchListener callback;

    public DragState(ImageTouchListener imageTouchListener) {
        this.callback = imageTouchListener;
    }
}
