/*
 * Immutable holder of a session callback and a component name. This constructor always leaves the
 * pending intent null.
 */
package com.velvatra.filexplorer.files;

import android.app.PendingIntent;
import android.content.ComponentName;

public final class SessionInfo {
    public final SessionToken session;
    public final ComponentName componentName;
    public final PendingIntent pendingIntent;

    public SessionInfo(SessionCallback core, ComponentName componentName) {
        this.pendingIntent = null;
        this.session = core;
        this.componentName = componentName;
    }
}
