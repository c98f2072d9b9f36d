package com.velvatra.filexplorer.files;

import android.view.View;

/**
 * List row of FileListAdapter2 in mode 2 (the storage browser) when the grid is off; the same row as FileListHolder.
 */
public final class FileListHolderB extends FileListHolder {
    public FileListHolderB(FileListAdapter2 adapter, View itemView) {
        super(adapter, itemView);
    }
}
