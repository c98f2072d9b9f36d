/*
 * A coroutine exception handler that, only on API 26 and 27, finds Thread's static
 * getUncaughtExceptionPreHandler by reflection and passes each exception to the handler it
 * returns, on the current thread. The Method found, or null, is cached in _preHandler, so the
 * lookup runs at most once per instance after it completes. On other API levels, and when the
 * method or handler is missing, the exception is dropped.
 */
package com.velvatra.filexplorer.files;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class UncaughtExceptionDispatcher extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Starts as this to mean "not looked up yet", so that a cached null can mean "looked up and
     * unavailable".
     */
    private volatile Object _preHandler = this;

    public UncaughtExceptionDispatcher() {
        // Registering under CoroutineExceptionHandler.Key is how a coroutine context finds this
        // element as its exception handler.
        super(CoroutineExceptionHandler.Key);
    }

    // On API 26-27 the platform pre-handler is looked up by reflection and cached
    public void dispatchUncaughtException(CoroutineContext coroutineContext, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Method method;
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Object obj = this._preHandler;
            if (obj != this) {
                method = (Method) obj;
            } else {
                try {
                    Method method2 = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // The method must be public and static, because it is invoked below with a
                    // null receiver.
                    boolean z2 = Modifier.isPublic(method2.getModifiers()) && Modifier.isStatic(method2.getModifiers());
                    if (!z2) {
                        method2 = null;
                    }
                    method = method2;
                } catch (Throwable th) {
                    // Any failure during the lookup caches null, so later calls skip the
                    // reflection.
                    method = null;
                }
                // The field is volatile, so later calls on any thread see the cached result; two
                // calls at once may each do the lookup.
                this._preHandler = method;
            }
            Object invoke = method != null ? method.invoke(null, new Object[0]) : null;
            // A result that is not an UncaughtExceptionHandler is treated as no handler.
            Thread.UncaughtExceptionHandler handler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
                return;
            }
            return;
        }
    }

    /**
     * The handler's entry point: passes the exception to the platform pre-handler as
     * dispatchUncaughtException does; a reflection failure leaves here unwrapped.
     */
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        try {
            dispatchUncaughtException(context, exception);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw UncaughtExceptionDispatcher.<RuntimeException>rethrowUnchecked(e);
        }
    }

    /**
     * Because of type erasure, the cast to T does nothing at runtime. The checked exception is
     * thrown as it is, while the caller's inferred RuntimeException lets the compiler accept it
     * without a throws clause.
     */
    private static <T extends Throwable> T rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
