package com.velvatra.filexplorer.files;

/**
 * Told to release what it holds when a ReleaseRequest arrives.
 */
public interface ReleaseListener {
    void release(ReleaseRequest releaseRequest);
}
