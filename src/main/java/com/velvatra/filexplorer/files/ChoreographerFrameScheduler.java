/*
 * Posts one reusable frame callback to a Choreographer, so work runs on the next display frame.
 */
package com.velvatra.filexplorer.files;

import android.view.Choreographer;

public final class ChoreographerFrameScheduler extends ListAdapterBase {

    public final Choreographer choreographer;
    public final FrameTickCallback frameCallback;

    public ChoreographerFrameScheduler(MigrationContainer migrationContainer) {
        super(migrationContainer, 1);
        // getInstance returns the choreographer of the calling thread, which must have a Looper.
        choreographer = Choreographer.getInstance();
        frameCallback = new FrameTickCallback(this);
    }

    public final void scheduleFrame() {
        choreographer.postFrameCallback(frameCallback);
    }
}
