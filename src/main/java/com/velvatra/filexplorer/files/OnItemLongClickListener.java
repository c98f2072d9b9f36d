package com.velvatra.filexplorer.files;

/** Told the adapter position of a long-pressed row. */
public interface OnItemLongClickListener {
    void onItemLongClick(int position);
}
