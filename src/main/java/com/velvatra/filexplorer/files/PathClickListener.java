package com.velvatra.filexplorer.files;

import android.view.View;

/**
 * Tap on the root breadcrumb of FileListAdapter mode 11 (the favourites browser). part tells which
 * view was tapped (0 internal storage arrow, 1 its label, 2 favourites, 3 SD card arrow, 4 its
 * label); every part goes back to that root, so the position goes to the static
 * FileListAdapter.itemClickListener.
 */
public final class PathClickListener implements View.OnClickListener {
    public final int position;
    public final int part;

    public PathClickListener(int position, int part) {
        this.position = position;
        this.part = part;
    }

    @Override
    public final void onClick(View view) {
        if (FileListAdapter.itemClickListener != null) {
            FileListAdapter.itemClickListener.onItemClick(position);
        }
    }
}
