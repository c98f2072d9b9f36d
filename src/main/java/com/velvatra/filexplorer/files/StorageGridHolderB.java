package com.velvatra.filexplorer.files;

import android.view.View;

/**
 * Grid cell of FileListAdapter2 in mode 2 (the storage browser) when the grid is on; the same cell as StorageGridHolder.
 */
public final class StorageGridHolderB extends StorageGridHolder {
    public StorageGridHolderB(FileListAdapter2 adapter, View itemView) {
        super(adapter, itemView);
    }
}
