package com.velvatra.filexplorer.files;

/** One of the two nodes a SizedPair joins. */
public interface PairNode {
}
