/*
 * Single-method source of a ReleaseGuard, obtained through getTask.
 */
package com.velvatra.filexplorer.files;

public interface TaskProvider {
    ReleaseGuard getTask();
}
