/*
 * Callback pair notified when a StickerItem is accepted or released.
 */
package com.velvatra.filexplorer.files;

public interface ItemCallback {
    void onAccept(StickerItem stickerItem);

    void onRelease(StickerItem stickerItem);

}
