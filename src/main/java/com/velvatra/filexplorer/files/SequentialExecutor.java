/*
 * Funnels tasks through a shared queue onto a delegate executor. The single worker runnable is
 * submitted only when the state is neither RUNNING nor QUEUED; otherwise the task just joins the
 * queue. The queue's monitor guards the queue, the state and runCount, which execute uses to tell
 * whether its submission is still pending.
 */
package com.velvatra.filexplorer.files;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor
{
    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());
    public final ArrayDeque queue;
    public TaskState state;
    public long runCount;
    public final QueueTask worker;
    public final Executor delegate;

    public SequentialExecutor(final Executor executor) {
        this.queue = new ArrayDeque();
        this.state = TaskState.IDLE;
        this.runCount = 0L;
        // One worker instance is reused for every submission to the delegate.
        this.worker = new QueueTask(this, 0);
        this.delegate = Preconditions.checkNotNull(executor);
    }

    @Override
    public final void execute(final Runnable element) {
        Preconditions.checkNotNull(element);
        final long runCount;
        final QueueTask delegate;
        final ArrayDeque queue = this.queue;
        synchronized (queue) {
            final TaskState state = this.state;
            if (state != TaskState.RUNNING && state != TaskState.QUEUED) {
                runCount = this.runCount;
                // The task is wrapped in a fresh object so the failure path below can remove
                // exactly this entry. runCount is saved to detect a run that starts in the
                // meantime.
                delegate = new QueueTask(this, element);
                this.queue.add(delegate);
                this.state = TaskState.QUEUING;
            } else {
                // A worker is already active; it will pick the task up from the queue.
                this.queue.add(element);
                return;
            }
        }
        try {
            this.delegate.execute(this.worker);
        }
        catch (final RuntimeException | Error error) {
            synchronized (this.queue) {
                final TaskState state2 = this.state;
                final boolean b = state2 == TaskState.IDLE || state2 == TaskState.QUEUING;
                boolean b2 = false;
                // If the submission is still pending and this entry is still queued, the entry is
                // removed and the error is rethrown to the caller.
                if (b && this.queue.removeLastOccurrence(delegate)) {
                    b2 = true;
                }
                // Otherwise the task has left the queue or the state has moved on, so a rejection
                // is dropped; other errors are still rethrown.
                if (!b2 && error instanceof RejectedExecutionException) {
                    return;
                }
                throw error;
            }
        }
        // The state is checked without the lock first; the locked check then confirms that no run
        // has begun before marking the worker QUEUED.
        if (this.state != TaskState.QUEUING) {
            return;
        }
        synchronized (this.queue) {
            if (this.runCount == runCount && this.state == TaskState.QUEUING) {
                this.state = TaskState.QUEUED;
            }
        }
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("SequentialExecutor@");
        sb.append(System.identityHashCode(this));
        sb.append("{");
        sb.append(this.delegate);
        sb.append("}");
        return sb.toString();
    }
}
