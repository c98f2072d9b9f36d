package com.velvatra.filexplorer.files;

import java.util.concurrent.Callable;

/**
 * A source that runs callable for each subscriber and emits its result, then completes. An
 * exception from callable, or a null result, is delivered as the error. Disposing before the
 * call returns drops the result.
 */
public final class ObservableWrapper extends BaseTask {
    public final Callable callable;

    public ObservableWrapper(Callable callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(ChainObserver observer) {
        CancelFlag flag = new CancelFlag();
        observer.onSubscribe(flag);
        if (flag.disposed) {
            return;
        }
        Object value;
        try {
            value = NullChecks.requireNonNull(callable.call(), "Callable returned null");
        } catch (Throwable error) {
            ErrorUtils.throwIfFatal(error);
            if (!flag.disposed) {
                observer.onError(error);
            } else {
                Preconditions2.onError(error);
            }
            return;
        }
        if (!flag.disposed) {
            observer.onNext(value);
            if (!flag.disposed) {
                observer.onComplete();
            }
        }
    }

    /** Marks the subscription as no longer wanted. */
    static final class CancelFlag implements Disposable {
        volatile boolean disposed;

        @Override
        public void dispose() {
            disposed = true;
        }
    }
}
