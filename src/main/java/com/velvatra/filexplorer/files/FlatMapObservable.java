/*
 * Operator observable with two modes, fixed by the constructor used. With a Scheduler (kind 0),
 * upstream signals reach the observer through an ObserveOnObserver bound to a new worker of that
 * scheduler. A TrampolineScheduler instead skips that step and subscribes the observer directly.
 * With a MapperFunction (kind 1), upstream values go through a SwitchMapObserver that holds the
 * mapper, except that a Callable upstream is evaluated synchronously at subscription. Both
 * constructors set delayErrors to false.
 */
package com.velvatra.filexplorer.files;

import java.util.concurrent.Callable;

public final class FlatMapObservable extends UpstreamObservable {

    /**
     * 0 for the scheduler form and 1 for the mapper form; subscribeActual branches on it.
     */
    public final int kind;
    /**
     * Holds the Scheduler or the MapperFunction, cast back according to kind.
     */
    public final Object source;
    public final int prefetch;
    public final boolean delayErrors;

    public FlatMapObservable(BaseTask source, Scheduler scheduler, int prefetch) {
        super(source);
        this.kind = 0;
        this.source = scheduler;
        this.delayErrors = false;
        this.prefetch = prefetch;
    }

    @Override
    public final void subscribeActual(ChainObserver observer) {
        int kind = this.kind;
        int prefetch = this.prefetch;
        boolean delayErrors = this.delayErrors;
        BaseTask baseTask = super.upstream;
        Object source = this.source;
        switch (kind) {
            case 0: {
                Scheduler scheduler = (Scheduler) source;
                // A trampoline scheduler runs work on the current thread, so no hand-off observer
                // is inserted.
                if (scheduler instanceof TrampolineScheduler) {
                    baseTask.subscribe(observer);
                } else {
                    // A fresh worker is created for each subscription.
                    SchedulerWorker worker = scheduler.createWorker();
                    baseTask.subscribe(new ObserveOnObserver(observer, worker, delayErrors, prefetch));
                }
                return;
            }
            default: {
                MapperFunction mapper = (MapperFunction) source;
                if (baseTask instanceof Callable) {
                    // A callable upstream is resolved right away instead of being subscribed to.
                    Object obj;
                    try {
                        obj = ((Callable) baseTask).call();
                    } catch (Throwable th) {
                        ErrorUtils.throwIfFatal(th);
                        CompleterHelper.error(th, observer);
                        return;
                    }
                    // A null value from a callable upstream counts as empty: the observer
                    // completes with no value.
                    if (obj == null) {
                        CompleterHelper.complete(observer);
                        return;
                    }
                    BaseTask baseTask2;
                    try {
                        Object mapped = mapper.apply(obj);
                        // A null inner source is rejected here, with the given message, and the
                        // catch below reports it to the observer.
                        NullRequirements.requireNonNull(mapped, "The mapper returned a null ObservableSource");
                        baseTask2 = (BaseTask) mapped;
                    } catch (Throwable th) {
                        ErrorUtils.throwIfFatal(th);
                        CompleterHelper.error(th, observer);
                        return;
                    }
                    // A callable inner source is also read synchronously, and its single value is
                    // emitted through ScalarDisposable rather than a full subscription.
                    if (baseTask2 instanceof Callable) {
                        Object value;
                        try {
                            value = ((Callable) baseTask2).call();
                        } catch (Throwable th) {
                            ErrorUtils.throwIfFatal(th);
                            CompleterHelper.error(th, observer);
                            return;
                        }
                        if (value == null) {
                            CompleterHelper.complete(observer);
                            return;
                        }
                        ScalarDisposable scalarDisposable = new ScalarDisposable(value, observer);
                        // The observer must get its disposable through onSubscribe before run
                        // delivers the value.
                        observer.onSubscribe(scalarDisposable);
                        scalarDisposable.run();
                        return;
                    }
                    baseTask2.subscribe(observer);
                    return;
                }
                // For a non-callable upstream, mapping is left to SwitchMapObserver as values
                // arrive.
                baseTask.subscribe(new SwitchMapObserver(observer, mapper, prefetch, delayErrors));
                return;
            }
        }
    }

    /**
     * Builds the mapper form (kind 1), storing the mapper in source.
     */
    public FlatMapObservable(ObservableSource source, MapperFunction mapper, int prefetch) {
        super(source);
        this.kind = 1;
        this.source = mapper;
        this.prefetch = prefetch;
        this.delayErrors = false;
    }

}
