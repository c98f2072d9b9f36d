/*
 * Cancellation callback bound to one ContinuationImpl. invoke forwards the cause to
 * onCancellation, which takes the exception from getCancellable(). It cancels the job unless the
 * job is already completed and its dispatcher can resume on that cause. After that, a job that is
 * still incomplete has its parent handle disposed and replaced.
 */
package com.velvatra.filexplorer.files;

import java.util.concurrent.CancellationException;

public final class CancelHandler extends AbstractDispatchBase {
    public final ContinuationImpl job;

    public CancelHandler(ContinuationImpl job) {
        this.job = job;
    }

    @Override
    public final Object invoke(Object cause) {
        onCancellation((Throwable) cause);
        return UnitValue.INSTANCE;
    }

    @Override
    public final void onCancellation(Throwable th) {
        CancellableContinuation cancellableContinuation = getCancellable();
        ContinuationImpl job = this.job;
        // Throws NullPointerException at once if job is null.
        job.getClass();
        CancellationException cause = cancellableContinuation.getCancellationException();
        // A completed job whose dispatcher accepts the cause is left alone, which skips both
        // cancelImpl and the handle disposal.
        if (job.isCompleted()) {
            Dispatcher dispatcher = (Dispatcher) job.dispatcher;
            if (dispatcher.canResumeOn(cause)) {
                return;
            }
        }
        job.cancelImpl(cause);
        if (!job.isCompleted()) {
            Handle parentHandle = job.handle;
            if (parentHandle != null) {
                // The disposed handle is swapped for the NonDisposableHandle singleton, so the
                // field no longer refers to the disposed handle.
                parentHandle.dispose();
                job.handle = NonDisposableHandle.INSTANCE;
            }
        }
    }
}
