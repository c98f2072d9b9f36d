/*
 * Declares a pair of calls: one starts something, the other shuts it down.
 */
package com.velvatra.filexplorer.files;

public interface Lifecycle {

    void start();

    void shutdown();
}
