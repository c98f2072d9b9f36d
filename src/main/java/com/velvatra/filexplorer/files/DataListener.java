/*
 * Callback pair: onLoaded receives a ResultListener, and onUpdated receives a single StickerItem.
 */
package com.velvatra.filexplorer.files;

public interface DataListener {
    void onLoaded(ResultListener resultListener);

    void onUpdated(StickerItem stickerItem);
}
