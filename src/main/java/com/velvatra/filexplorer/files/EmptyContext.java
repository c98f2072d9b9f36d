/*
 * A CoroutineContext that holds no elements, shared through the single INSTANCE built in the
 * static block. A lookup finds nothing, a fold returns the initial value untouched, and removing a
 * key leaves the context as it is. Adding another context yields that other context, so this value
 * acts as the identity for context addition.
 */
package com.velvatra.filexplorer.files;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class EmptyContext implements CoroutineContext, Serializable {

    public static final EmptyContext INSTANCE;

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return null;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return initial;
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this;
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext context) {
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
