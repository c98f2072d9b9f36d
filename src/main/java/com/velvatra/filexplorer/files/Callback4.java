package com.velvatra.filexplorer.files;

/**
 * Single-method callback that receives a Checks instance.
 */
public interface Callback4 {
    void accept(Checks checks);
}
