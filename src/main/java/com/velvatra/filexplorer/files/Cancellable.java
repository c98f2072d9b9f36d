/*
 * Contract for work that can be stopped and polled for activity.
 */
package com.velvatra.filexplorer.files;

public interface Cancellable {
    void cancel();

    boolean isRunning();
}
