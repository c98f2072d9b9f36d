package com.velvatra.filexplorer.files;

/**
 * Told about a tap on a breadcrumb: its position in the path stack and which part of it was
 * tapped (the header's own part codes, see PathHeaderClickListener).
 */
public interface OnPathClickListener {
    void onPathClick(int position, int part);
}
