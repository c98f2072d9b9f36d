/*
 * Singleton comparator that casts both arguments to Comparable, so a non-Comparable argument
 * throws ClassCastException. Each argument is passed to Preconditions2.k with the labels "a" and
 * "b", and the result is the first argument's compareTo of the second. reversed returns a separate
 * shared reverse instance.
 */
package com.velvatra.filexplorer.files;

import java.util.Comparator;

/**
 * Compares [Comparable] objects naturally according to their [Comparable.compareTo] implementation.
 */
public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public final int compare(Object obj1, Object obj2) {
        Comparable comparable1 = (Comparable) obj1;
        Comparable comparable2 = (Comparable) obj2;
        Preconditions2.k(comparable1, "a");
        Preconditions2.k(comparable2, "b");
        return comparable1.compareTo(comparable2);
    }

    @Override
    public final Comparator reversed() {
        return ReverseNaturalComparator.INSTANCE;
    }
}
