package com.velvatra.filexplorer.files;

/**
 * Receives the signals of an inner source: first its Disposable, then values, then one terminal
 * event. A value may be taken under either name, onSuccess or onNext, and the Disposable as a
 * Disposable or a DisposableResource: an implementation overrides one of each pair and the other
 * passes to it.
 */
public interface InnerSubscriber extends ChainObserver {
    default void onSubscribe(Disposable disposable) {
        if (disposable instanceof DisposableResource) {
            onSubscribe((DisposableResource) disposable);
        } else {
            onSubscribe((DisposableResource) disposable::dispose);
        }
    }

    default void onSubscribe(DisposableResource resource) {
        onSubscribe((Disposable) resource);
    }

    default void onSuccess(Object value) {
        onNext(value);
    }

    default void onNext(Object value) {
        onSuccess(value);
    }

    void onError(Throwable error);

    void onComplete();
}
