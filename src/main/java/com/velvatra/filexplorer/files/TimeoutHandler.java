package com.velvatra.filexplorer.files;

/**
 * Told by {@link TimeoutScheduler} when the time limit of its key has passed.
 */
public interface TimeoutHandler {
    void onTimeLimitExceeded();
}
