package com.velvatra.filexplorer.files;

import java.util.ArrayList;

/**
 * Pairs a lifecycle source with a list of items for it; the list always starts empty.
 */
public final class ItemBucket {
    public final LifecycleBase source;
    public final ArrayList items;

    public ItemBucket(LifecycleBase source) {
        this.source = source;
        this.items = new ArrayList();
    }
}
