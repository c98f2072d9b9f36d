/*
 * Forwards a state change to every listener held by a ListenerRegistry, on the main thread.
 */
package com.velvatra.filexplorer.files;

import java.util.ArrayList;
import java.util.Set;

public final class ListenerBroadcaster implements StateListener {
    public final ListenerRegistry owner;

    public ListenerBroadcaster(ListenerRegistry registry) {
        this.owner = registry;
    }

    @Override
    public final void notifyListeners(boolean singleMimeType) {
        CommonUtils.assertMainThread();
        ArrayList<StateListener> listeners;
        synchronized (owner) {
            // Copies the set under the registry's lock, so listeners can register or unregister
            // during callbacks without disturbing the loop.
            listeners = new ArrayList((Set) owner.listeners);
        }
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).notifyListeners(singleMimeType);
        }
    }
}
