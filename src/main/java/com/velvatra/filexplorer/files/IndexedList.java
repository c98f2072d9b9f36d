/*
 * Adapts an indexed source to List: subclasses supply getCount and getItem, size forwards to
 * getCount, and remove(int) returns getItem(index) without removing anything.
 */
package com.velvatra.filexplorer.files;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedList extends AbstractList implements List, KMappedMarker {
    public abstract int getCount();

    public abstract Object getItem(int position);

    @Override
    public final Object remove(int index) {
        return getItem(index);
    }

    @Override
    public final int size() {
        return getCount();
    }
}
