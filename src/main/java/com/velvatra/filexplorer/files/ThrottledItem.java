/*
 * Adds a volatile long lastUpdate field to SlotBase, so its writes are visible across threads; the
 * constructor value goes straight to the superclass.
 */
package com.velvatra.filexplorer.files;

public abstract class ThrottledItem extends SlotBase {
    public volatile long lastUpdate;

    public ThrottledItem(int value) {
        super(value);
    }
}
