/*
 * A task source that already holds its single value: call() returns it directly, and
 * subscribeActual hands it to an observer through a ScalarDisposable.
 */
package com.velvatra.filexplorer.files;

import android.graphics.ColorMatrixColorFilter;

public final class ImmediateValueFuture extends BaseTask implements CompletionListener {
    public final Object value;

    public ImmediateValueFuture(ColorMatrixColorFilter value) {
        this.value = value;
    }

    @Override
    public final Object call() {
        return value;
    }

    @Override
    public final void subscribeActual(ChainObserver observer) {
        // onSubscribe runs before run(), so the observer holds its disposable before the value is
        // emitted.
        ScalarDisposable runnable = new ScalarDisposable(value, observer);
        observer.onSubscribe(runnable);
        runnable.run();
    }
}
