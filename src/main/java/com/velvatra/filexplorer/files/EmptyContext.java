package com.velvatra.filexplorer.files;

import java.io.Serializable;

/**
 * Context with no elements. Lookup finds nothing, fold returns the initial value, removing a key
 * returns this, and combining returns the other context unchanged.
 */
public final class EmptyContext implements CoroutineContext, Serializable {

    /**
     * Single shared instance, built in the static block below.
     */
    public static final EmptyContext INSTANCE;

    @Override // com.velvatra.filexplorer.files.CoroutineContext
    public final NullableHolder M(ContextKey key) {
        return null;
    }

    @Override
    public final Object k(Object initial, FoldOperation operation) {
        return initial;
    }

    @Override // com.velvatra.filexplorer.files.CoroutineContext
    public final CoroutineContext j(ContextKey key) {
        return this;
    }

    @Override // com.velvatra.filexplorer.files.CoroutineContext
    public final CoroutineContext d(CoroutineContext context) {
        return context;
    }

    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        return "EmptyCoroutineContext";
    }

    static {
        EmptyContext emptyCoroutineContext = new EmptyContext();
        INSTANCE = emptyCoroutineContext;
    }
}
