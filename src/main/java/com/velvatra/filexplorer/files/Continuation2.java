package com.velvatra.filexplorer.files;

/**
 * Takes one value; may throw.
 */
public interface Continuation2 {
    void accept(Object value) throws Exception;
}
