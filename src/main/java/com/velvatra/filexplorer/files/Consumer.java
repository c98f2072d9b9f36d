package com.velvatra.filexplorer.files;

/**
 * Takes the values a subscription delivers (the onNext or onError callback of
 * Observable.f(onNext, onError)). The callback is named accept in most implementations and
 * handleEvent in some; calling accept reaches whichever of the two a class overrides.
 */
public interface Consumer<T> {
    default void accept(T value) {
        handleEvent(value);
    }

    default void handleEvent(T value) {
        throw new UnsupportedOperationException(getClass().getName() + " overrides neither accept nor handleEvent");
    }
}
