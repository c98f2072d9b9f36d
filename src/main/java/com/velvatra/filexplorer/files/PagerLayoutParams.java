package com.velvatra.filexplorer.files;

import android.view.ViewGroup;

/**
 * Layout params of a pager child: decor views (title strips, tabs) stay fixed, and the others are
 * pages at their position in the adapter.
 */
public class PagerLayoutParams extends ViewGroup.LayoutParams {
    public boolean decor;
    public int position;

    public PagerLayoutParams() {
        super(MATCH_PARENT, MATCH_PARENT);
    }
}
