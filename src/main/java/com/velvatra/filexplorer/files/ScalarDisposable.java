package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Emits one value and completion to an observer when run, unless disposed first. The inherited
 * integer is the state: 0 not run, 1 emitting, 2 completed, 3 disposed.
 */
public final class ScalarDisposable extends AtomicInteger implements Disposable, Runnable {
    static final int START = 0;
    static final int ON_NEXT = 1;
    static final int ON_COMPLETE = 2;
    static final int DISPOSED = 3;

    public final Object value;
    public final ChainObserver observer;

    public ScalarDisposable(Object value, ChainObserver observer) {
        this.value = value;
        this.observer = observer;
    }

    @Override
    public final void run() {
        if (get() == START && compareAndSet(START, ON_NEXT)) {
            observer.onNext(value);
            // A dispose() during onNext moves the state on, and completion is then skipped.
            if (get() == ON_NEXT) {
                lazySet(ON_COMPLETE);
                observer.onComplete();
            }
        }
    }

    @Override
    public final void dispose() {
        set(DISPOSED);
    }
}
