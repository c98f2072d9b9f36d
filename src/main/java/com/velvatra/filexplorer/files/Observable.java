package com.velvatra.filexplorer.files;

import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * A stream of values, served to each subscriber by its source (onSubscribe). Stages are chained
 * by wrapping: g/subscribeOn picks the thread the subscription is made on, observeOn the thread
 * the signals are delivered on, and f subscribes two callbacks. Unsubscribing the handle f returns
 * ends the whole chain: every stage of one subscription shares one SubscriptionGroup.
 */
public class Observable {
    public final UpstreamSource onSubscribe;

    public Observable(UpstreamSource onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    /**
     * For a stream that serves its observers itself (a subject): a subscriber is handed to
     * subscribeActual behind a ChainObserver, so such a subclass must override subscribeActual.
     */
    protected Observable() {
        this.onSubscribe = new ActualSource(this);
    }

    /**
     * Serves observer: the observer gets its Disposable first, which unsubscribes it, then this
     * stream's signals (onSuccess arrives as onNext).
     */
    public void subscribeActual(ChainObserver observer) {
        if (onSubscribe instanceof ActualSource) {
            throw new IllegalStateException(getClass().getName() + " must override subscribeActual");
        }
        final ObserverSubscriber subscriber = new ObserverSubscriber(observer);
        observer.onSubscribe(new Disposable() {
            @Override
            public void dispose() {
                subscriber.unsubscribe();
            }
        });
        unsafeSubscribe(subscriber);
    }

    /** Only a subject takes signals; a plain stream only emits them. */
    public void onSubscribe(Disposable disposable) {
        throw new UnsupportedOperationException(getClass().getName() + " does not take signals");
    }

    /** Only a subject takes signals; a plain stream only emits them. */
    public void onNext(Object value) {
        throw new UnsupportedOperationException(getClass().getName() + " does not take signals");
    }

    /** Only a subject takes signals; a plain stream only emits them. */
    public void onError(Throwable error) {
        throw new UnsupportedOperationException(getClass().getName() + " does not take signals");
    }

    /** Only a subject takes signals; a plain stream only emits them. */
    public void onComplete() {
        throw new UnsupportedOperationException(getClass().getName() + " does not take signals");
    }

    /**
     * Subscribes onNext for values and onError for an error, and returns the handle that ends the
     * subscription. A callback that throws ends the subscription: an error from onNext is passed
     * to onError first.
     */
    public final rx.Subscription f(Consumer onNext, Consumer onError) {
        NullChecks.requireNonNull(onNext, "onNext can not be null");
        NullChecks.requireNonNull(onError, "onError can not be null");
        return subscribe(new ResultObserver(callback(onError), callback(onNext)));
    }

    /** The same as subscribeOn(scheduler). */
    public final Observable g(rx.Scheduler scheduler) {
        return subscribeOn(scheduler);
    }

    /**
     * Returns a stream that subscribes to this one on a worker of scheduler; values of a subject
     * still arrive on the thread that pushes them.
     */
    public final Observable subscribeOn(rx.Scheduler scheduler) {
        return new Observable(new Operator(this, scheduler));
    }

    /**
     * Returns a stream that delivers this one's signals on a worker of scheduler, in the order
     * they were emitted. Signals still waiting when the subscription ends are dropped.
     */
    public final Observable observeOn(final rx.Scheduler scheduler) {
        NullChecks.requireNonNull(scheduler, "scheduler is null");
        final Observable source = this;
        return new Observable(new UpstreamSource() {
            @Override
            public void call(BackpressureSubscriber subscriber) {
                source.unsafeSubscribe(new ObserveOnSubscriber(subscriber, scheduler.createWorker()));
            }
        });
    }

    /** Delivers this stream's signals on the main thread. */
    public final Observable observe() {
        return observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscribes subscriber behind a guard that delivers at most one terminal signal, turns an
     * exception thrown by onSuccess into onError, and unsubscribes after the terminal signal.
     */
    public final rx.Subscription subscribe(BackpressureSubscriber subscriber) {
        NullChecks.requireNonNull(subscriber, "subscriber can not be null");
        SafeSubscriber safe = new SafeSubscriber(subscriber);
        unsafeSubscribe(safe);
        return safe;
    }

    /**
     * Hands subscriber straight to the source, as stages do with the subscriber of the stage
     * below. An exception thrown while subscribing is delivered to subscriber's onError.
     */
    public final rx.Subscription unsafeSubscribe(BackpressureSubscriber subscriber) {
        try {
            subscriber.onStart();
            onSubscribe.call(subscriber);
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            subscriber.onError(error);
        }
        return subscriber;
    }

    private static Callback2 callback(final Consumer consumer) {
        if (consumer instanceof Callback2) {
            return (Callback2) consumer;
        }
        return new Callback2() {
            @Override
            public void accept(Object value) {
                consumer.accept(value);
            }
        };
    }

    /** The source of a stream built with the no-argument constructor: it calls subscribeActual. */
    static final class ActualSource implements UpstreamSource {
        final Observable owner;

        ActualSource(Observable owner) {
            this.owner = owner;
        }

        @Override
        public void call(final BackpressureSubscriber subscriber) {
            owner.subscribeActual(new ChainObserver() {
                @Override
                public void onSubscribe(final Disposable disposable) {
                    subscriber.addSubscription(Subscriptions.create(new Action0() {
                        @Override
                        public void call() {
                            disposable.dispose();
                        }
                    }));
                }

                @Override
                public void onNext(Object value) {
                    subscriber.onSuccess(value);
                }

                @Override
                public void onError(Throwable error) {
                    subscriber.onError(error);
                }

                @Override
                public void onComplete() {
                    subscriber.onComplete();
                }
            });
        }
    }

    /** Passes a subscriber's signals to a ChainObserver, onSuccess as onNext. */
    static final class ObserverSubscriber extends BackpressureSubscriber {
        final ChainObserver observer;

        ObserverSubscriber(ChainObserver observer) {
            this.observer = observer;
        }

        @Override
        public void onSuccess(Object value) {
            observer.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            observer.onError(error);
        }

        @Override
        public void onComplete() {
            observer.onComplete();
        }
    }

    /** The guard subscribe puts in front of a subscriber. */
    static final class SafeSubscriber extends BackpressureSubscriber {
        final BackpressureSubscriber actual;
        boolean done;

        SafeSubscriber(BackpressureSubscriber actual) {
            super(actual, true);
            this.actual = actual;
        }

        @Override
        public void onSuccess(Object value) {
            if (done) {
                return;
            }
            try {
                actual.onSuccess(value);
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                onError(OnErrorThrowable.addValueAsLastCause(error, value));
            }
        }

        @Override
        public void onError(Throwable error) {
            Exceptions.throwIfFatal(error);
            if (done) {
                return;
            }
            done = true;
            try {
                actual.onError(error);
            } finally {
                unsubscribe();
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            try {
                actual.onComplete();
            } finally {
                unsubscribe();
            }
        }
    }

    /** Moves each signal onto its worker; the worker ends with the subscription. */
    static final class ObserveOnSubscriber extends BackpressureSubscriber {
        final BackpressureSubscriber child;
        final rx.Scheduler.Worker worker;

        ObserveOnSubscriber(BackpressureSubscriber child, rx.Scheduler.Worker worker) {
            super(child, true);
            this.child = child;
            this.worker = worker;
            addSubscription(worker);
        }

        @Override
        public void onSuccess(final Object value) {
            worker.schedule(new Action0() {
                @Override
                public void call() {
                    if (!child.isUnsubscribed()) {
                        child.onSuccess(value);
                    }
                }
            });
        }

        @Override
        public void onError(final Throwable error) {
            worker.schedule(new Action0() {
                @Override
                public void call() {
                    if (!child.isUnsubscribed()) {
                        child.onError(error);
                    }
                }
            });
        }

        @Override
        public void onComplete() {
            worker.schedule(new Action0() {
                @Override
                public void call() {
                    if (!child.isUnsubscribed()) {
                        child.onComplete();
                    }
                }
            });
        }
    }
}
