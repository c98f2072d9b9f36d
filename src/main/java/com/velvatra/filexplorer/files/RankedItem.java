package com.velvatra.filexplorer.files;

/**
 * An item sorted by its rank, lowest first (ComparatorHolder's default kind).
 */
public class RankedItem {
    public int rank;

    public RankedItem(int rank) {
        this.rank = rank;
    }
}
