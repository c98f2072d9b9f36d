/*
 * A SizedPair of two nodes that also carries a fixed integer index.
 */
package com.velvatra.filexplorer.files;

public final class IndexedPair extends SizedPair {
    public final int index;

    public IndexedPair(PairNode first, PairNode second, int index) {
        super(first, second);
        this.index = index;
    }
}
