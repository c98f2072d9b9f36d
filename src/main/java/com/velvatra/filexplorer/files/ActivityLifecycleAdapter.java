/*
 * Supplies empty implementations of the seven core Application.ActivityLifecycleCallbacks methods,
 * so a subclass overrides only the callbacks it needs. Each default only checks its non-null
 * arguments through Preconditions2.
 */
package com.velvatra.filexplorer.files;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Preconditions2.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Preconditions2.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Preconditions2.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Preconditions2.checkNotNullParameter(activity, "activity");
    }

    /**
     * Unlike onActivityCreated, whose bundle is null on a first creation and goes unchecked, this
     * callback also requires its bundle, reported under the name "outState".
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Preconditions2.checkNotNullParameter(activity, "activity");
        Preconditions2.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Preconditions2.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Preconditions2.checkNotNullParameter(activity, "activity");
    }
}
