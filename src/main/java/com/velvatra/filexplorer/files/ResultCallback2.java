/*
 * Callback with separate hooks for a produced value, an error and completion.
 */
package com.velvatra.filexplorer.files;

public interface ResultCallback2 {
    void onComplete();

    void onError(Throwable error);

    void onSuccess(Object value);
}
