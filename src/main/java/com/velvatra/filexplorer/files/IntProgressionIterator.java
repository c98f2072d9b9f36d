/*
 * Iterates integers from a first value to a last value by a fixed step, including both ends, as a
 * read-only iterator. The constructor decides up front whether the range is empty. nextInt then
 * yields values until it reaches the end value exactly, after which hasNext reports false.
 */
package com.velvatra.filexplorer.files;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator, KMappedMarker {
    public boolean hasMore;
    public int nextValue;
    public final int step;
    public final int end;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean z10 = true;
        // The range is empty when a positive step starts above last, or a non-positive step starts
        // below it. In that case nextValue is set to last, so the first nextInt throws
        // NoSuchElementException.
        if (step > 0 ? first > last : first < last) {
            z10 = false;
        }
        this.hasMore = z10;
        this.nextValue = !z10 ? last : first;
    }

    public final Object nextElement() {
        return nextInt();
    }

    public final int nextInt() {
        int value = this.nextValue;
        // The end is found by equality, so last must be reachable from first in whole steps; first
        // 1, last 7 and step 3 yield 1, 4 and 7.
        if (value == this.end) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.nextValue = this.step + value;
        }
        return value;
    }

    public final void throwReadOnly() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        return nextElement();
    }

    @Override
    public final void remove() {
        // throwReadOnly always throws UnsupportedOperationException, because elements cannot be
        // removed.
        throwReadOnly();
        throw null;
    }
}
