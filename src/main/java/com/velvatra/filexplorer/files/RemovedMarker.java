package com.velvatra.filexplorer.files;

/**
 * Put in the next-link of a {@link LinkedNode} that has been removed; it keeps the successor the
 * node had at that moment.
 */
public final class RemovedMarker {
    public final LinkedNode node;

    public RemovedMarker(LinkedNode node) {
        this.node = node;
    }

    @Override
    public String toString() {
        return "Removed[" + node + "]";
    }
}
