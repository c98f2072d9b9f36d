/*
 * Callback interface with one run method taking no arguments and returning nothing.
 */
package com.velvatra.filexplorer.files;

public interface Task3 {
    void run();
}
