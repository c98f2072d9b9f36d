/*
 * Limits an iterator to a count of items: left starts at the sequence's count and drops by one on
 * each next.
 */
package com.velvatra.filexplorer.files;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates the first count items of a TakeSequence's wrapped sequence. */
public final class TakeIterator implements Iterator {
    private int left;
    private final Iterator iterator;

    public TakeIterator(TakeSequence sequence) {
        this.left = sequence.count;
        this.iterator = sequence.sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        // With count 2 over five items, hasNext turns false after two next calls.
        return left > 0 && iterator.hasNext();
    }

    @Override
    public Object next() {
        if (left == 0) {
            throw new NoSuchElementException();
        }
        left--;
        return iterator.next();
    }
}
