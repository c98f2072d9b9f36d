package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs action once when the chain is over: after the downstream got the value or the error, or
 * when the subscription is disposed first. The screens use it to close their progress dialog
 * whatever the outcome.
 */
public class ProcessTask extends BaseSingle {
    public final SingleSource source;
    public final Task3 action;
    /** The caller's variant; 0, the only one used, runs the action after either outcome. */
    public final int mode;

    public ProcessTask(SingleSource source, Task3 action, int mode) {
        this.source = (SingleSource) NullChecks.requireNonNull(source, "source is null");
        this.action = (Task3) NullChecks.requireNonNull(action, "action is null");
        this.mode = mode;
    }

    @Override
    public void subscribeActual(SingleObserver observer) {
        source.subscribe(new FinallyObserver(observer, action));
    }

    static final class FinallyObserver extends AtomicReference implements SingleObserver, Disposable {
        final SingleObserver downstream;
        final Task3 action;
        final AtomicBoolean ran = new AtomicBoolean();

        FinallyObserver(SingleObserver downstream, Task3 action) {
            this.downstream = downstream;
            this.action = action;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            if (DisposableHelper.setOnce(this, disposable)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(Object value) {
            downstream.onSuccess(value);
            runFinally();
        }

        @Override
        public void onError(Throwable error) {
            downstream.onError(error);
            runFinally();
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            runFinally();
        }

        void runFinally() {
            if (ran.compareAndSet(false, true)) {
                try {
                    action.run();
                } catch (Throwable e) {
                    ErrorUtils.throwIfFatal(e);
                    Preconditions2.onError(e);
                }
            }
        }
    }
}
