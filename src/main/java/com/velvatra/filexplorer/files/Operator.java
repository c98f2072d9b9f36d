/*
 * Builds the source of one stage over source, and on each subscription connects a new subscriber
 * for that stage to source through unsafeSubscribe. The constructor that is used fixes mode and
 * sets only the fields that mode reads, leaving the others null. Filtering wraps the child in
 * FilterSubscriber. Lift lets operator build the subscriber handed upstream. SubscribeOn schedules
 * the subscription on a fresh worker, and an Observer carries the child, that worker and its
 * thread to SubscribeOnSubscriber.
 */
package com.velvatra.filexplorer.files;

import rx.exceptions.Exceptions;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Action0;

/**
 * The source of one stream stage over source, its kind picked by the second argument: a Func
 * passes on the values it accepts (filter); a Class passes on the values that are instances of it;
 * a StateWrapper wraps each downstream subscriber (lift); an rx.Scheduler subscribes to source on
 * one of its workers (subscribeOn).
 */
public final class Operator extends FilterOperator implements UpstreamSource {
    static final int FILTER = 0;
    static final int LIFT = 1;
    static final int SUBSCRIBE_ON = 2;

    public final Observable source;
    public final int mode;
    public final Class type;
    public final StateWrapper operator;
    public final rx.Scheduler scheduler;

    public Operator(Observable source, Func predicate) {
        super(predicate);
        this.source = source;
        this.mode = FILTER;
        this.type = null;
        this.operator = null;
        this.scheduler = null;
    }

    /**
     * The Class form is also a filter: instanceOf turns type into a predicate, so a null type
     * throws NullPointerException here, before the stage exists.
     */
    public Operator(Observable source, Class type) {
        super(instanceOf(type));
        this.source = source;
        this.mode = FILTER;
        this.type = type;
        this.operator = null;
        this.scheduler = null;
    }

    public Operator(Observable source, StateWrapper operator) {
        // Lift and subscribeOn pass no predicate; call reads the inherited predicate only in
        // FILTER mode.
        super(null);
        this.source = source;
        this.mode = LIFT;
        this.type = null;
        this.operator = operator;
        this.scheduler = null;
    }

    public Operator(Observable source, rx.Scheduler scheduler) {
        super(null);
        // The scheduler is checked when the stage is built, so a null one fails here rather than
        // at createWorker during a subscription.
        NullChecks.requireNonNull(scheduler, "scheduler is null");
        this.source = source;
        this.mode = SUBSCRIBE_ON;
        this.type = null;
        this.operator = null;
        this.scheduler = scheduler;
    }

    private static Func instanceOf(final Class type) {
        NullChecks.requireNonNull(type, "type is null");
        return new Func() {
            @Override
            public Object call(Object value) {
                // The result is boxed because FilterSubscriber casts it to Boolean. A null value
                // is never an instance, so it is rejected.
                return Boolean.valueOf(type.isInstance(value));
            }
        };
    }

    @Override
    public final void call(final BackpressureSubscriber child) {
        switch (mode) {
            case FILTER:
                source.unsafeSubscribe(new FilterSubscriber(child, (Func) predicate));
                return;
            case LIFT: {
                BackpressureSubscriber parent;
                // If operator throws while wrapping, the child gets the error and source is never
                // subscribed.
                try {
                    parent = (BackpressureSubscriber) operator.wrapState(child);
                } catch (Throwable error) {
                    Exceptions.throwIfFatal(error);
                    child.onError(error);
                    return;
                }
                source.unsafeSubscribe(parent);
                return;
            }
            default: {
                final rx.Scheduler.Worker worker = scheduler.createWorker();
                // The worker is added to child before scheduling, so unsubscribing the child also
                // releases the worker, even before the scheduled action has run.
                child.addSubscription(worker);
                worker.schedule(new Action0() {
                    @Override
                    public void call() {
                        Observer stage = new Observer(child, worker);
                        // The thread is recorded before subscribing so that setProducer can tell
                        // requests made on the worker's own thread from requests made elsewhere.
                        stage.thread = Thread.currentThread();
                        source.unsafeSubscribe(new SubscribeOnSubscriber(stage));
                    }
                });
            }
        }
    }

    /**
     * Passes on the values predicate accepts. A value it rejects is requested again from
     * upstream; a predicate that throws ends the stream with that error.
     */
    static final class FilterSubscriber extends BackpressureSubscriber {
        final BackpressureSubscriber child;
        final Func predicate;
        /**
         * Set by the first terminal signal. After that, a further error goes to
         * Preconditions2.onError instead of the child, and a further completion is dropped.
         */
        boolean done;

        FilterSubscriber(BackpressureSubscriber child, Func predicate) {
            super(child, true);
            this.child = child;
            this.predicate = predicate;
        }

        @Override
        public void onSuccess(Object value) {
            boolean accepted;
            try {
                // Unboxing happens inside the try, so a predicate that returns null throws
                // NullPointerException and ends the stream like any other predicate failure.
                accepted = (Boolean) predicate.call(value);
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                // Unsubscribing comes before the error so that upstream stops sending once the
                // predicate has failed; the failing value is attached to the error as its last
                // cause.
                unsubscribe();
                onError(OnErrorThrowable.addValueAsLastCause(error, value));
                return;
            }
            if (accepted) {
                child.onSuccess(value);
            } else {
                // The rejected value used up one requested item without reaching the child, so one
                // more is asked for. For example, a request of 5 with 2 values rejected can still
                // deliver 5.
                requestMore(1L);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (done) {
                Preconditions2.onError(error);
                return;
            }
            done = true;
            child.onError(error);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            child.onComplete();
        }
    }

    /**
     * The subscriber a subscribeOn stage hands upstream from its worker: signals go straight to
     * the stage's child, and the worker is released once the stream terminates. A producer set
     * from upstream is asked for more only on the worker's thread.
     */
    static final class SubscribeOnSubscriber extends BackpressureSubscriber {
        final Observer stage;

        SubscribeOnSubscriber(Observer stage) {
            super(stage.child, true);
            this.stage = stage;
        }

        @Override
        public void onSuccess(Object value) {
            stage.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            try {
                stage.child.onError(error);
            } finally {
                // The worker is released in finally, so it ends even when the child's onError
                // throws.
                stage.subscription.unsubscribe();
            }
        }

        @Override
        public void onComplete() {
            try {
                stage.child.onComplete();
            } finally {
                stage.subscription.unsubscribe();
            }
        }

        @Override
        public void setProducer(final ProgressListener producer) {
            stage.child.setProducer(new ProgressListener() {
                @Override
                public void onProgress(final long n) {
                    // A request made on the worker's thread, such as one from inside onSuccess,
                    // runs at once. A request made from any other thread is scheduled on the
                    // worker.
                    if (stage.thread == Thread.currentThread()) {
                        producer.onProgress(n);
                    } else {
                        stage.subscription.schedule(new Action0() {
                            @Override
                            public void call() {
                                producer.onProgress(n);
                            }
                        });
                    }
                }
            });
        }
    }
}
