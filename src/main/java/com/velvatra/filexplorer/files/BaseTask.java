package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A source of values that starts when a ChainObserver subscribes. Each subclass produces its
 * values in subscribeActual; subscribe adds the checks every subscription shares.
 */
public abstract class BaseTask {

    /**
     * Delivers this source's signals to observer; called once per subscription. A subclass
     * overrides either this or subscribeObserver.
     */
    public void subscribeActual(ChainObserver observer) {
        subscribeObserver(observer);
    }

    /** The same as subscribeActual, for subclasses that name it so. */
    public void subscribeObserver(ChainObserver observer) {
        throw new IllegalStateException(getClass().getName() + " overrides neither subscribeActual nor subscribeObserver");
    }

    /**
     * Subscribes observer. An error thrown by subscribeActual itself (not delivered through
     * onError) is reported, because the observer may already have terminated.
     */
    public final void subscribe(ChainObserver observer) {
        NullChecks.requireNonNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);
            Preconditions2.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    /**
     * Returns a source that subscribes to this one on a thread of scheduler. The observer gets
     * its Disposable at once, on the calling thread; disposing it cancels the scheduled
     * subscription or disposes the running one.
     */
    public final BaseTask subscribeOn(ObservableUpstream scheduler) {
        NullChecks.requireNonNull(scheduler, "scheduler is null");
        final BaseTask source = this;
        return new BaseTask() {
            @Override
            public void subscribeActual(ChainObserver observer) {
                final SubscribeOnObserver parent = new SubscribeOnObserver(observer);
                observer.onSubscribe(parent);
                DisposableHelper.setOnce(parent.task, scheduler.scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        source.subscribe(parent);
                    }
                }));
            }
        };
    }

    /**
     * Passes the upstream's signals on unchanged. The inherited reference holds the upstream's
     * Disposable and task the scheduled subscription; dispose releases both.
     */
    static final class SubscribeOnObserver extends AtomicReference implements ChainObserver, Disposable {
        final ChainObserver downstream;
        final AtomicReference task = new AtomicReference();

        SubscribeOnObserver(ChainObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            DisposableHelper.setOnce(this, disposable);
        }

        @Override
        public void onNext(Object value) {
            downstream.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            downstream.onError(error);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            DisposableHelper.dispose(task);
        }
    }
}
