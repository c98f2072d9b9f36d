package com.velvatra.filexplorer.files;

/**
 * Passes the upstream's outcome on, first handing a value to hook. If the hook throws, the
 * downstream gets that error instead of the value.
 */
public class DoOnSuccessTask extends BaseSingle {
    public final SingleSource source;
    public final Continuation2 hook;
    /** The caller's variant; 0, the only one used, is the plain hook. */
    public final int mode;

    public DoOnSuccessTask(SingleSource source, Continuation2 hook, int mode) {
        this.source = (SingleSource) NullChecks.requireNonNull(source, "source is null");
        this.hook = (Continuation2) NullChecks.requireNonNull(hook, "hook is null");
        this.mode = mode;
    }

    @Override
    public void subscribeActual(final SingleObserver observer) {
        source.subscribe(new SingleObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
                observer.onSubscribe(disposable);
            }

            @Override
            public void onSuccess(Object value) {
                try {
                    hook.accept(value);
                } catch (Throwable e) {
                    ErrorUtils.throwIfFatal(e);
                    observer.onError(e);
                    return;
                }
                observer.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }
        });
    }
}
