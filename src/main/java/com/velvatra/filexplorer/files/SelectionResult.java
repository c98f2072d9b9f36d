/*
 * Pair of a success flag and an Observer array held in final fields, with shared success and
 * failure instances.
 */
package com.velvatra.filexplorer.files;

public final class SelectionResult {
    /**
     * Both shared constants refer to this single zero-length array.
     */
    public static final Observer[] emptyItems = new Observer[0];
    public static final SelectionResult successResult = new SelectionResult(true, SelectionResult.emptyItems);
    public static final SelectionResult failureResult = new SelectionResult(false, SelectionResult.emptyItems);
    public final boolean success;
    public final Observer[] items;

    public SelectionResult(boolean success, Observer[] items) {
        this.success = success;
        this.items = items;
    }
}
