/*
 * An insertion-ordered store that keeps the doubly linked Entries chain from LinkedEntries (head,
 * tail, size) together with a HashMap from each key to its node. Lookups go through the map, and
 * new keys are added at the tail.
 */
package com.velvatra.filexplorer.files;

import java.util.HashMap;

public final class InsertionOrderCache extends LinkedEntries {
    /**
     * This map must hold exactly the keys that are in the chain, because getEntry reads only the
     * map.
     */
    public final HashMap entryMap = new HashMap();

    // Adds the entry only when the key is absent; otherwise returns the value already stored
    public final Object put(Object key, Object value) {
        Entries existing = getEntry(key);
        if (existing != null) {
            return existing.value;
        }

        Entries newEntry = new Entries(key, value);
        entryMap.put(key, newEntry);
        size++;
        Entries last = this.tail;
        // A null tail means the chain is empty, so the new node also becomes the head.
        if (last == null) {
            this.head = newEntry;
        } else {
            last.next = newEntry;
            newEntry.previous = last;
        }
        this.tail = newEntry;
        return null;
    }

    @Override
    public final Entries getEntry(Object key) {
        return (Entries) entryMap.get(key);
    }

    @Override
    public final Object removeEntry(Object key) {
        // The key is removed from the map only after the superclass call, so getEntry can still
        // find it while that call runs.
        Object value = super.removeEntry(key);
        entryMap.remove(key);
        return value;
    }
}
