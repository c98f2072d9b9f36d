/*
 * Passes activity post-start and post-resume callbacks to an AppLifecycleOwner, so one lifecycle
 * registry follows the app's activities together rather than any single one.
 */
package com.velvatra.filexplorer.files;

import androidx.lifecycle.Lifecycle;

import android.app.Activity;

public final class ActivityStartStopCallbacks extends ActivityLifecycleAdapter {
    final AppLifecycleOwner owner;

    @Override
    public void onActivityPostStarted(Activity activity) {
        Preconditions2.checkParameterNotNull((Object) activity, "activity");
        AppLifecycleOwner owner = this.owner;
        // ON_START fires only when the started count goes from 0 to 1 while stopPending is set; a
        // second activity (count 2) changes nothing.
        if (++owner.startedCount == 1 && owner.stopPending) {
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            owner.stopPending = false;
        }
    }

    public ActivityStartStopCallbacks(AppLifecycleOwner appLifecycleOwner) {
        this.owner = appLifecycleOwner;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        Preconditions2.checkParameterNotNull((Object) activity, "activity");
        this.owner.activityResumed();
    }
}
