package com.velvatra.filexplorer.files;

/**
 * Pairs a Resource with a readiness flag reported by the implementer.
 */
public interface StateHolder {
    Resource getState();

    boolean isReady();
}
