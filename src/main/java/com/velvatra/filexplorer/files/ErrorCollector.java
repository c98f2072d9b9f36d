package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicReference;

import rx.exceptions.CompositeException;

/**
 * Collects the errors of a stream in one reference. Errors added while one is already held are
 * combined into a CompositeException. terminate() hands the collected error out once and marks
 * the collector closed, after which add refuses every error.
 */
public final class ErrorCollector extends AtomicReference<Throwable> {
    /** Held once terminate() has run. */
    public static final Throwable TERMINATED = new NoMoreExceptions();

    /** Returns false, leaving the error to the caller, once the collector is terminated. */
    public final boolean add(Throwable error) {
        while (true) {
            Throwable current = get();
            if (current == TERMINATED) {
                return false;
            }
            Throwable update = current == null ? error : new CompositeException(current, error);
            if (compareAndSet(current, update)) {
                return true;
            }
        }
    }

    public final boolean addThrowable(Throwable error) {
        return add(error);
    }

    /** Returns what was collected (null if nothing) and closes the collector. */
    public final Throwable terminate() {
        Throwable current = get();
        if (current != TERMINATED) {
            current = getAndSet(TERMINATED);
        }
        return current;
    }
}
