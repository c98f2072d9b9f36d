package com.velvatra.filexplorer.files;

/** Told the adapter position of a tapped row. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
