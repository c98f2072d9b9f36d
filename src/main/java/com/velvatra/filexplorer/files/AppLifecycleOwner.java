/*
 * Provides one process-wide LifecycleOwner, INSTANCE, whose LifecycleRegistry is advanced from
 * activity callbacks tracked in the counters and flags below. activityResumed raises the resume
 * count. When the count goes from zero to one, it either emits ON_RESUME the first time or cancels
 * the delayed pause task still queued on handler.
 */
package com.velvatra.filexplorer.files;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import android.os.Handler;

public final class AppLifecycleOwner implements LifecycleOwner {
    public static final AppLifecycleOwner INSTANCE = new AppLifecycleOwner();

    public Handler handler;
    public int resumeCount;
    public int startedCount;
    public boolean firstResume = true;
    public boolean stopPending = true;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public final DispatchRunnable3 delayedPauseTask = new DispatchRunnable3(this, 6);
    public final ValueHolder activityCallbacks = new ValueHolder(this);

    public final void activityResumed() {
        this.resumeCount++;
        if (this.resumeCount == 1) {
            if (this.firstResume) {
                this.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                this.firstResume = false;
            } else {
                // This branch is reached only after the first resume, so handler must already be
                // set by then; a null handler is rejected by the check.
                Handler handler = this.handler;
                Preconditions2.checkNotNull(handler);
                handler.removeCallbacks(this.delayedPauseTask);
            }
        }
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.registry;
    }
}
