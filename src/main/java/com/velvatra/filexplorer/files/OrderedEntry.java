package com.velvatra.filexplorer.files;

/**
 * An entry sorted by its order number, lowest first (ComparatorHolder kind 2).
 */
public class OrderedEntry {
    public int order;

    public OrderedEntry(int order) {
        this.order = order;
    }
}
