/*
 * Lets a list be used in a for-each loop; the list is kept by reference and iteration uses its own
 * iterator, so later changes to it are seen.
 */
package com.velvatra.filexplorer.files;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IterableList implements Iterable {
    public final List items;

    public IterableList(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
