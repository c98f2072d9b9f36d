package com.velvatra.filexplorer.files;

/**
 * Receives the signals of an inner source: first its Disposable, then values, then one terminal
 * event.
 */
public interface InnerSubscriber {
    void onSubscribe(Disposable disposable);

    void onSuccess(Object value);

    void onError(Throwable error);

    void onComplete();
}
