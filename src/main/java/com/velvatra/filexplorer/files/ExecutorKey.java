/*
 * Pairs a Listener with an Executor. hashCode and equals both use only the key, so hash-based
 * collections treat two pairs with the same listener as one entry.
 */
package com.velvatra.filexplorer.files;

import java.util.concurrent.Executor;

public final class ExecutorKey {
    public final Executor executor;
    public final Listener key;

    public ExecutorKey(Listener key, Executor executor) {
        this.key = key;
        this.executor = executor;
    }

    // Only the key takes part in equality; the executor is ignored.
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ExecutorKey) && this.key.equals(((ExecutorKey) obj).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
