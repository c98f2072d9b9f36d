package com.velvatra.filexplorer.files;

import android.view.View;

/**
 * The next (0) and previous (1) buttons of the video page at position: the screen behind the
 * pager moves one video on or back.
 */
public final class NavigateClickListener implements View.OnClickListener {
    public final VideoPagerAdapter adapter;
    public final int position;
    public final int kind;

    public NavigateClickListener(VideoPagerAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.adapter.callback.goNext();
                return;
            case 1:
            default:
                this.adapter.callback.goPrevious();
        }
    }
}
