/*
 * Applies a mapper to one stored value and subscribes the observer to the source it returns.
 * Mapper errors and null results reach the observer as errors. A Callable source is read
 * synchronously; any other source is subscribed to directly.
 */
package com.velvatra.filexplorer.files;

import java.util.concurrent.Callable;

public final class FlatMapSubscription extends BaseTask {

    public final Object value;

    public final MapFunction mapper;

    public FlatMapSubscription(MapFunction mapper, Object value) {
        this.value = value;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(ChainObserver s) {
        Object u;
        BaseTask o;

        try {
            u = mapper.apply(value);
            NullCheckUtils.requireNonNull(u, "The mapper returned a null ObservableSource");
            o = (BaseTask) u;
        } catch (Throwable e) {
            CompleterHelper.error(e, s);
            return;
        }

        // A callable source is read once and its value emitted directly
        if (o instanceof Callable) {
            Object call;

            try {
                call = ((Callable<?>)o).call();
            } catch (Throwable ex) {
                ErrorUtils.throwIfFatal(ex);
                CompleterHelper.error(ex, s);
                return;
            }

            // A null from the callable counts as an empty source, so the observer completes
            // without receiving any item.
            if (call == null) {
                CompleterHelper.complete(s);
                return;
            }

            ScalarDisposable sd = new ScalarDisposable(call, s);
            // The observer gets the ScalarDisposable before run emits the single value.
            s.onSubscribe(sd);
            sd.run();
        } else {
            o.subscribe(s);
        }
    }
}
