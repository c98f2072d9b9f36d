/*
 * Reacts to app background and foreground switches by walking every registered BackgroundRegistry
 * under the registry's shared lock. On a move to foreground, it calls the foreground callback of
 * each listener's owning registry, but only in registries marked active. A move to background
 * triggers nothing.
 */
package com.velvatra.filexplorer.files;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundWatcher implements BackgroundDetector.BackgroundStateChangeListener {
    public static final AtomicReference instance = new AtomicReference();

    @Override
    public final void onBackgroundStateChanged(boolean inBackground) {
        synchronized (BackgroundRegistry.lock) {
            // Iterates a copy of the map's values, so a callback that changes the map cannot
            // disturb this loop.
            for (BackgroundRegistry registry : new ArrayList<>(BackgroundRegistry.registries.values())) {
                if (registry.active.get()) {
                    for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) registry.listeners) {
                        BackgroundRegistry owner = entry.registry;
                        if (!inBackground) {
                            ((ForegroundCallback) owner.foregroundCallbackProvider.get()).onForeground();
                        }
                    }
                }
            }
        }
    }
}
