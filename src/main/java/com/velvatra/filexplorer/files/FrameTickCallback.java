package com.velvatra.filexplorer.files;

import android.view.Choreographer;

/**
 * Hands each display frame of a {@link ChoreographerFrameScheduler} to the consumer the scheduler
 * holds, as the frame time in milliseconds.
 */
public final class FrameTickCallback implements Choreographer.FrameCallback {
    public final ChoreographerFrameScheduler scheduler;

    public FrameTickCallback(ChoreographerFrameScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        ((Consumer) scheduler.items).accept(frameTimeNanos / 1000000L);
    }
}
