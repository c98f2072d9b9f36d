package com.velvatra.filexplorer.files;

/**
 * Each callback takes one kind of event: an error, an object, a disposable, or completion.
 */
public interface ChainObserver {
    void accept(Throwable throwable);

    void accept1(Object object);

    void multiAccept(Disposable disposable);

    void onComplete();
}
