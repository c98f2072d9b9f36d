/*
 * A callback told when a sticker item is added or removed.
 */
package com.velvatra.filexplorer.files;

public interface TextStickerListener {
     void onStickerAdded(StickerItem sticker);
     void onStickerRemoved(StickerItem sticker);
}
