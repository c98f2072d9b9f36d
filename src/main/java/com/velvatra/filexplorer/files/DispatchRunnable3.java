/*
 * A Runnable that picks an action by its mode and casts object to the type that action needs. Mode
 * 0 invalidates a ComponentActivity's options menu. Mode 6 moves an AppLifecycleOwner to paused
 * and then stopped once its resume and start counts reach zero. Mode 8 asks a WorkInitializer to
 * schedule its contexts.
 */
package com.velvatra.filexplorer.files;

import androidx.lifecycle.Lifecycle;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

/**
 * Runs one of several actions chosen by mode. object must have the type that mode casts to. An
 * unlisted mode does nothing.
 */
public final class DispatchRunnable3 implements Runnable {
    public final int mode;
    public final Object object;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((androidx.activity.ComponentActivity) object).invalidateOptionsMenu();
                return;
            case 6: {
                AppLifecycleOwner owner = (AppLifecycleOwner) object;
                AppLifecycleOwner unusedInstance = AppLifecycleOwner.INSTANCE;
                Preconditions2.requireParam(owner, "this$0");
                // Pause is dispatched only when no resume is outstanding; setting firstResume here
                // is what allows the stop check below to fire.
                if (owner.resumeCount == 0) {
                    owner.firstResume = true;
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // Stop requires both a zero start count and firstResume, so it follows a pause,
                // and stopPending records that it was sent.
                if (owner.startedCount == 0 && owner.firstResume) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.stopPending = true;
                }
                return;
            }
            case 8:
                ((WorkInitializer) object).ensureContextsScheduled();
                return;
        }
    }

    public DispatchRunnable3(Object object, int mode) {
        this.mode = mode;
        this.object = object;
    }
}
