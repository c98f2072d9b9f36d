/*
 * Contract for a task chain's receiver: it is handed its subscription, each item, an error or
 * completion.
 */
package com.velvatra.filexplorer.files;

public interface ChainObserver {
    void onError(Throwable throwable);

    void onNext(Object object);

    void onSubscribe(Disposable disposable);

    void onComplete();
}
