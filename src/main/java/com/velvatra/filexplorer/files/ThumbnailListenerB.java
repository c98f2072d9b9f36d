package com.velvatra.filexplorer.files;

/**
 * Glide listener for the icon of an APK row of FileListAdapter2 in mode 2 (the storage browser): a
 * ThumbnailListener.
 */
public final class ThumbnailListenerB extends ThumbnailListener {
    public ThumbnailListenerB(FileListAdapter2 adapter, FileListHolderB holder, int kind) {
        super(adapter, holder, kind);
    }
}
