package com.velvatra.filexplorer.files;

import android.view.View;

/**
 * Tap on the root breadcrumb of FileListAdapter mode 9 (the storage browser). part tells which
 * view was tapped: 0 the internal storage arrow, 1 its label, 2 the SD card label, 3 its arrow.
 * The tap goes to the static FileListAdapter.sdAdapter.
 */
public final class PathHeaderClickListener implements View.OnClickListener {
    public final int position;
    public final int part;

    public PathHeaderClickListener(int position, int part) {
        this.position = position;
        this.part = part;
    }

    @Override
    public final void onClick(View view) {
        if (FileListAdapter.sdAdapter != null) {
            FileListAdapter.sdAdapter.onPathClick(position, part);
        }
    }
}
