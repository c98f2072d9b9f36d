package com.velvatra.filexplorer.files;

/**
 * Single-method callback that receives a Preconditions2 instance.
 */
public interface Callback4 {
    void accept(Preconditions2 preconditions2);
}
