package com.velvatra.filexplorer.files;

/**
 * A source that ends with exactly one value or one error.
 */
public interface SingleSource {
    void subscribe(SingleObserver observer);
}
