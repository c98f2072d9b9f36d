package com.velvatra.filexplorer.files;

/** The end of a chain: the value goes to onSuccess, an error to onError (see DisposableTask). */
public class CallbackObserver extends DisposableTask {
    public CallbackObserver(Continuation2 onSuccess, Continuation2 onError, int mode) {
        super(onSuccess, onError, mode);
    }
}
