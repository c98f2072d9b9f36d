package com.velvatra.filexplorer.files;

/**
 * A sticker placed over the edited image, as the sticker listeners (selection, text stickers,
 * accept and release, loading) are told about it.
 */
public class StickerItem {
}
