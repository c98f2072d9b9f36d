package com.velvatra.filexplorer.files;

/**
 * A resource or subscription that can be released. Releasing twice has no further effect.
 */
public interface Disposable {
    void dispose();
}
