package com.velvatra.filexplorer.files;

import java.util.HashSet;
import java.util.Set;

/**
 * The {@link StateListener}s registered for one state. Changes to listeners are made while
 * holding this registry's lock.
 */
public final class ListenerRegistry {
    public final Set listeners = new HashSet();

    public final synchronized void register(StateListener listener) {
        listeners.add(listener);
    }

    public final synchronized void unregister(StateListener listener) {
        listeners.remove(listener);
    }
}
