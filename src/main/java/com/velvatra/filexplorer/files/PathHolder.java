/*
 * Immutable holder of one path string; label is never assigned and stays null.
 */
package com.velvatra.filexplorer.files;

public final class PathHolder {
    public final String label = null;
    public final String path;

    public PathHolder(String path) {
        this.path = path;
    }
}
