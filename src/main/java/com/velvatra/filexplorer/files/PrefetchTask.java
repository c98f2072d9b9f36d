package com.velvatra.filexplorer.files;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One item prefetch for a list: the list, whether it is needed now, how fast the list scrolls and
 * how far the item is from the visible part. ComparatorHolder kind 1 orders these.
 */
public class PrefetchTask {
    public RecyclerView view;
    public boolean immediate;
    public int viewVelocity;
    public int distanceToItem;
}
