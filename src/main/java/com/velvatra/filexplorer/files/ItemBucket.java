/*
 * Pairs a Lifecycle with a list that starts empty; the list reference is final but its contents
 * can change.
 */
package com.velvatra.filexplorer.files;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class ItemBucket {
    public final Lifecycle source;
    public final ArrayList items;

    public ItemBucket(Lifecycle source) {
        this.source = source;
        this.items = new ArrayList();
    }
}
