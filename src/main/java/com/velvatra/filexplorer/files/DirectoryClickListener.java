package com.velvatra.filexplorer.files;

import android.view.View;

/**
 * Tap on the root label of a FileListAdapter mode 12 breadcrumb (the zip browser). code tells the
 * root: 0 internal storage, 1 the SD card. Both jump back to that root through the static
 * FileListAdapter.dirListener.
 */
public final class DirectoryClickListener implements View.OnClickListener {
    public final int position;
    public final int code;

    public DirectoryClickListener(int position, int code) {
        this.position = position;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        if (FileListAdapter.dirListener != null) {
            FileListAdapter.dirListener.onItemAction(position);
        }
    }
}
