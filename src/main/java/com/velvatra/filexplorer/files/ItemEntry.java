package com.velvatra.filexplorer.files;

/**
 * Bus event for one path whose favourite state changed: selected is the new state, so false
 * means the path left the favourites.
 */
public final class ItemEntry {
    public final String name;
    public final boolean selected;

    public ItemEntry(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }
}
