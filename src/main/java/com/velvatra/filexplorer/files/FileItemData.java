/*
 * Mutable record of one file entry: its name, path, size, hidden and selected flags, related item
 * objects and child list. size starts at -1.
 */
package com.velvatra.filexplorer.files;

import java.util.List;

public final class FileItemData implements Cloneable {
    public ItemMetadata metadata;
    public ItemType type;
    public ItemDetails details;
    public ItemSource source;
    public String path;
    public List children;
    public boolean hidden;
    public String name;
    public boolean selected;
    public long size = -1L;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so a clone shares the children list and the item
        // objects with its source.
        return super.clone();
    }
}
