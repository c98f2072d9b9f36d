package com.velvatra.filexplorer.files;

/**
 * A step run with no argument: closes the dialog its owner shows.
 */
public interface Action {
    void dismissDialog();
}
