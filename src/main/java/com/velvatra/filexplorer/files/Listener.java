package com.velvatra.filexplorer.files;

/**
 * Receives the destination picked in CopyMoveDialog before a copy or move: the internal storage
 * or the SD card.
 */
public interface Listener {
    void onInternalSelected();

    void onSdCardSelected();
}
