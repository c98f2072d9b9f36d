package com.velvatra.filexplorer.files;

/**
 * Receives what a {@link DataFetcher} loaded, or why it failed.
 */
public interface DataCallback {
    void onDataReady(Object data);

    void onLoadFailed(Exception e);
}
