/*
 * Declares two callbacks: one taking a position with its item, and one taking no arguments.
 */
package com.velvatra.filexplorer.files;

public interface ItemEventListener {
    void onItemChanged(int position, Object item);

    void onFinished();
}
