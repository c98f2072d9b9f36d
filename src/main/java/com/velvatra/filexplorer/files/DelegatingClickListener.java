package com.velvatra.filexplorer.files;

import android.view.View;

/**
 * A tap on one entry of a FileListAdapter3 list, with the entry's position captured at bind time,
 * handed to the screen behind the list.
 * 1: a filter of the editor's filter list: the filter screen applies the filter at position.
 */
public final class DelegatingClickListener implements View.OnClickListener {
    public final FileListAdapter3 adapter;
    public final int position;
    public final int kind;

    public DelegatingClickListener(FileListAdapter3 adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
            default:
                ((FilterHostActivity) this.adapter.getHost()).enableFilter(this.position);
        }
    }
}
