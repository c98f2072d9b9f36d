/*
 * One-shot broadcast receiver. On the first broadcast it receives, it disposes every
 * ComponentContainer in the static registry while holding ComponentContainer.lock, then
 * unregisters itself from the context it was built with.
 */
package com.velvatra.filexplorer.files;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

public final class RegistryResetReceiver extends BroadcastReceiver {
    public static final AtomicReference instanceRef = new AtomicReference();
    public final Context context;

    public RegistryResetReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (ComponentContainer.lock) {
            for (ComponentContainer dispose : (Iterable<ComponentContainer>) ComponentContainer.registry.values()) {
                dispose.dispose();
            }
        }
        // The receiver must have been registered with this same context, or unregisterReceiver
        // throws IllegalArgumentException.
        this.context.unregisterReceiver(this);
    }

}
