/*
 * Map implementation over the array storage of ArrayMapBase, exposing entry, key and value views
 * that are built on first request and then reused. All three views hang off one MapViews object,
 * created once and shared, so they work against the same underlying storage.
 */
package com.velvatra.filexplorer.files;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * {@link Map} on top of {@link ArrayMapBase}, with lazily created entry, key and value views.
 */

public class ArrayBackedMap extends ArrayMapBase implements Map {
    /**
     * Holder of the cached views; null until the first call to entrySet, keySet or values.
     */
    public MapViews entries;

    public ArrayBackedMap(int capacity) {
        super(capacity);
    }

    public ArrayBackedMap(ArrayBackedMap map) {
        super(map);
    }

    public ArrayBackedMap() {
    }

    @Override
    public final void putAll(Map map) {
        int N = this.size;
        // Reserves room for the current size plus the incoming count before inserting; keys
        // already present are replaced by put, so the final size can be smaller than this sum.
        ensureCapacity(map.size() + N);

        Iterator<Map.Entry> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = iterator.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Set entrySet() {
        if (entries == null) {
            entries = new MapViews(this, 0);
        }

        CollectionViews set = entries;
        if (((ViewSet) set.entrySetView) == null) {
            // The int argument selects the view kind: 0 is used here for the entry set and 1 in
            // keySet for the key set.
            set.entrySetView = new ViewSet(set, 0);
        }
        return (ViewSet) set.entrySetView;
    }

    @Override
    public final Set keySet() {
        if (entries == null) {
            entries = new MapViews(this, 0);
        }

        CollectionViews set = entries;
        if (((ViewSet) set.keySetView) == null) {
            set.keySetView = new ViewSet(set, 1);
        }
        return (ViewSet) set.keySetView;
    }

    @Override
    public final Collection values() {
        if (entries == null) {
            entries = new MapViews(this, 0);
        }

        CollectionViews set = entries;
        if (set.valuesView == null) {
            set.valuesView = new ViewCollection(set);
        }
        return set.valuesView;
    }
}
