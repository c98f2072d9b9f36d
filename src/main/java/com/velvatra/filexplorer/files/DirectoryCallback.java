/*
 * Supplies a path and receives per-path size reports and a finish signal.
 */
package com.velvatra.filexplorer.files;

public interface DirectoryCallback {
    String getPath();

    void onFinished();

    void onProgress(String path, long size);
}
