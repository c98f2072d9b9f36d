package com.velvatra.filexplorer.files;

/**
 * Receives the outcome of a source that ends with exactly one value or one error.
 */
public interface SingleObserver {
    void onSubscribe(Disposable disposable);

    void onSuccess(Object value);

    void onError(Throwable error);
}
