package com.velvatra.filexplorer.files;

/**
 * State of one request in a {@link RequestCoordinatorPair}.
 */
public enum RequestState {
    RUNNING,
    PAUSED,
    CLEARED,
    SUCCESS,
    FAILED
}
