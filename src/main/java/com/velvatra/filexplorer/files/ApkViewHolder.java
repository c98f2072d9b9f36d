package com.velvatra.filexplorer.files;

import android.view.View;

/**
 * List row of FileListAdapter2 in mode 1; the same row as FileListHolder.
 */
public final class ApkViewHolder extends FileListHolder {
    public ApkViewHolder(FileListAdapter2 adapter, View itemView) {
        super(adapter, itemView);
    }
}
