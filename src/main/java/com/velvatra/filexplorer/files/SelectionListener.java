/*
 * Callback pair notified when a StickerItem is selected or deselected.
 */
package com.velvatra.filexplorer.files;

public interface SelectionListener {
  void onSelected(StickerItem stickerItem);

  void onDeselected(StickerItem stickerItem);
}
