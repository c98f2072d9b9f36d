package com.velvatra.filexplorer.files;

/**
 * Hands the subscription's Disposable to hook as the chain starts, before the upstream runs; the
 * screens show their progress dialog there. If the hook throws, the chain is disposed and ends with
 * that error.
 */
public class CallbackSingle extends BaseSingle {
    public final SingleSource source;
    public final Continuation2 hook;
    /** The caller's variant; 0, the only one used, is the plain start hook. */
    public final int mode;

    public CallbackSingle(SingleSource source, Continuation2 hook, int mode) {
        this.source = (SingleSource) NullChecks.requireNonNull(source, "source is null");
        this.hook = (Continuation2) NullChecks.requireNonNull(hook, "hook is null");
        this.mode = mode;
    }

    @Override
    public void subscribeActual(final SingleObserver observer) {
        source.subscribe(new SingleObserver() {
            boolean failed;

            @Override
            public void onSubscribe(Disposable disposable) {
                try {
                    hook.accept(disposable);
                } catch (Throwable e) {
                    ErrorUtils.throwIfFatal(e);
                    failed = true;
                    disposable.dispose();
                    EmptyDisposable.error(e, observer);
                    return;
                }
                observer.onSubscribe(disposable);
            }

            @Override
            public void onSuccess(Object value) {
                if (!failed) {
                    observer.onSuccess(value);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (!failed) {
                    observer.onError(error);
                } else {
                    Preconditions2.onError(error);
                }
            }
        });
    }
}
