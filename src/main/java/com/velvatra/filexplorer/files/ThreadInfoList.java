package com.velvatra.filexplorer.files;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

/**
 * An unchangeable list of the threads (or binaries) of a crash report; equal to any list with
 * the same elements in the same order.
 */
public final class ThreadInfoList extends AbstractList<Object> implements RandomAccess {
    private final List<Object> items;

    public ThreadInfoList(Collection<?> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
