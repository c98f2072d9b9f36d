package com.velvatra.filexplorer.files;

/** A pair of nodes, fixed at construction. */
public class SizedPair {
    public final PairNode first;
    public final PairNode second;

    public SizedPair(PairNode first, PairNode second) {
        this.first = first;
        this.second = second;
    }
}
