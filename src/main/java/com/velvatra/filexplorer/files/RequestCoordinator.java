package com.velvatra.filexplorer.files;

/**
 * Coordinates the requests under it: decides which of them may show an image or report a status,
 * and is told when one of them succeeds or fails.
 */
public interface RequestCoordinator {
    boolean canNotifyCleared(Playable request);

    boolean canNotifyStatusChanged(Playable request);

    boolean canSetImage(Playable request);

    void onRequestSuccess(Playable request);

    void onRequestFailed(Playable request);

    RequestCoordinator getRoot();
}
