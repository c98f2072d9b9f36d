/*
 * Moves values from an upstream source onto a Scheduler worker and delivers them downstream in
 * order through a single-producer single-consumer queue. onSubscribe picks that queue: the
 * upstream's own queue when it grants synchronous or asynchronous fusion, otherwise a new
 * SpscArrayQueue2 of bufferSize. onNext, onError and onComplete only record state and increment
 * the inherited counter, and whichever call raises it from zero schedules run. run drains until
 * the counter is back to zero. delayError decides whether an error waits behind queued values.
 * When downstream fuses with this object, run only signals, and downstream polls the queue itself.
 */
package com.velvatra.filexplorer.files;

import java.io.IOException;

@SuppressWarnings("serial")
public final class QueueDrainSubscriber extends WipCounter implements ChainObserver, Runnable {
    public final ChainObserver downstream;
    public final Scheduler worker;
    public final boolean delayError;
    public final int bufferSize;

    /**
     * Assigned in onSubscribe, either to the fused upstream queue or to a new array queue; the
     * other methods read it only after that.
     */
    public SpscQueue queue;

    public Disposable upstream;

    public Throwable error;
    public volatile boolean done;

    public volatile boolean cancelled;

    public boolean outputFused;
    /**
     * Stays 0 without fusion; otherwise 1 for synchronous or 2 for asynchronous, as granted by the
     * upstream's requestFusion.
     */
    public int sourceMode;

    public QueueDrainSubscriber(ChainObserver actual,
                              Scheduler worker, boolean delayError, int bufferSize) {
        this.downstream = actual;
        this.worker = worker;
        this.delayError = delayError;
        this.bufferSize = bufferSize;
    }

    @Override
    public final void onSubscribe(Disposable s) {
        if (DisposableHelper.validate(upstream, s)) {
            this.upstream = s;

            if (s instanceof FusionQueueSubscription) {
                FusionQueueSubscription qs = (FusionQueueSubscription) s;

                // 7 asks for any fusion mode; 1 means synchronous, 2 asynchronous
                int m = qs.requestFusion(7);

                if (m == 1) {
                    sourceMode = m;
                    queue = qs;
                    // A synchronous fused source already holds all its values, so done is set at
                    // once and a drain is scheduled right after downstream subscribes.
                    done = true;

                    downstream.onSubscribe(this);

                    if (getAndIncrement() == 0) {
                        worker.schedule(this);
                    }

                    return;
                }
                if (m == 2) {
                    sourceMode = m;
                    queue = qs;

                    downstream.onSubscribe(this);

                    return;
                }
            }

            queue = new SpscArrayQueue2(bufferSize);

            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(Object t) {
        // Signals that arrive after a terminal event are dropped.
        if (done) {
            return;
        }

        // in asynchronous fusion mode the upstream fills the queue itself
        if (sourceMode != 2) {
            queue.offer(t);
        }
        // getAndIncrement returns 0 only when no drain is running or pending. Any other value just
        // tells the running drain that more work arrived. For example, two onNext calls while run
        // is active raise the count from 1 to 3, and run keeps looping until addAndGet brings it
        // back to 0.
        if (getAndIncrement() == 0) {
            worker.schedule(this);
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (done) {
            // An error that arrives after termination goes to Preconditions2.reportUndeliverable,
            // not downstream.
            Preconditions2.reportUndeliverable(t);
            return;
        }
        // error is written before the volatile done flag, so a drain that reads done as true also
        // sees this error.
        error = t;
        done = true;
        if (getAndIncrement() == 0) {
            worker.schedule(this);
        }
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }
        done = true;
        if (getAndIncrement() == 0) {
            worker.schedule(this);
        }
    }

    @Override
    public final void dispose() {
        // cancelled guards the teardown, so calls to dispose after the first do nothing.
        if (!cancelled) {
            cancelled = true;

            upstream.dispose();
            worker.dispose();

            // A fused downstream owns the queue contents. Otherwise the queue is cleared here only
            // if no drain is running; a running drain clears it itself through checkTerminated
            // once it sees cancelled.
            if (!outputFused) {
                if (getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }
    }

    /**
     * Returns true when the drain must stop. d is the done flag read before polling, and empty
     * says whether that poll found nothing. With delayError, an error or completion waits until
     * the queue is empty. Without it, an error ends the stream at once and discards queued values,
     * while completion still waits for empty. Every terminal branch sets cancelled and disposes
     * the worker.
     */
    public final boolean checkTerminated(boolean d,
                            boolean empty, ChainObserver a) {
        if (cancelled) {
            queue.clear();
            return true;
        }
        if (d) {
            Throwable e = error;
            if (delayError) {
                if (empty) {
                    cancelled = true;
                    if (e != null) {
                        a.onError(e);
                    } else {
                        a.onComplete();
                    }
                    worker.dispose();
                    return true;
                }
            } else {
                if (e != null) {
                    cancelled = true;
                    queue.clear();
                    a.onError(e);
                    worker.dispose();
                    return true;
                } else
                if (empty) {
                    cancelled = true;
                    a.onComplete();
                    worker.dispose();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void run() {
        // In output-fused mode downstream polls the queue itself, so onNext(null) only signals
        // that values may be ready.
        if (outputFused) {
            int missed = 1;

            for (;;) {
                if (cancelled) {
                    return;
                }

                boolean d = done;
                Throwable ex = error;

                // Without delayError, a stored error is reported before any further values are
                // signaled.
                if (!delayError && d && ex != null) {
                    cancelled = true;
                    downstream.onError(error);
                    worker.dispose();
                    return;
                }

                downstream.onNext(null);

                if (d) {
                    cancelled = true;
                    ex = error;
                    if (ex != null) {
                        downstream.onError(ex);
                    } else {
                        downstream.onComplete();
                    }
                    worker.dispose();
                    return;
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }

        int missed = 1;

        final SpscQueue q = queue;
        final ChainObserver a = downstream;

        // The outer loop checks termination again each time the inner loop breaks because more
        // work was counted.
        while (!checkTerminated(done, q.isEmpty(), a)) {
            for (;;) {
                // done is read before poll, so an empty poll with d true means that no further
                // value can arrive.
                boolean d = done;
                Object v;

                try {
                    v = q.poll();
                } catch (Throwable ex) {
                    ErrorUtils.throwIfFatal(ex);
                    cancelled = true;
                    upstream.dispose();
                    q.clear();
                    a.onError(ex);
                    worker.dispose();
                    return;
                }

                boolean empty = v == null;

                if (checkTerminated(d, empty, a)) {
                    return;
                }

                if (empty) {
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                    break;
                }

                a.onNext(v);
            }
        }
    }

    /**
     * Grants asynchronous mode when it is asked for, and then switches run() to the fused path;
     * otherwise grants no fusion.
     */
    @Override
    public final int requestFusion(int mode) {
        if ((mode & 2) != 0) {
            outputFused = true;
            return 2;
        }
        return 0;
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final void clear() {
        queue.clear();
    }

    @Override
    public final Object poll() throws IOException {
        return queue.poll();
    }
}
