package com.velvatra.filexplorer.files;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The start of a background chain: calls the callable once per subscription and ends with its
 * value, or with the error it threw. A null value is an error too, since a chain carries values.
 */
public class Result extends BaseSingle {
    public final Callable callable;
    /** The kind of source the caller asked for; 1 is a one-value source, the only kind used. */
    public final int kind;

    public Result(Callable callable, int kind) {
        this.callable = (Callable) NullChecks.requireNonNull(callable, "callable is null");
        this.kind = kind;
    }

    @Override
    public void subscribeActual(SingleObserver observer) {
        final AtomicBoolean disposed = new AtomicBoolean();
        observer.onSubscribe(new Disposable() {
            @Override
            public void dispose() {
                disposed.set(true);
            }
        });
        if (disposed.get()) {
            return;
        }
        Object value;
        try {
            value = NullChecks.requireNonNull(callable.call(), "The callable returned a null value");
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);
            if (!disposed.get()) {
                observer.onError(e);
            }
            return;
        }
        if (!disposed.get()) {
            observer.onSuccess(value);
        }
    }

    /** This chain, subscribed to (and so run) on a thread of scheduler. */
    public ObserveOnTask subscribeOn(ObservableUpstream scheduler) {
        return new ObserveOnTask(this, scheduler, ObserveOnTask.SUBSCRIBE_ON);
    }
}
