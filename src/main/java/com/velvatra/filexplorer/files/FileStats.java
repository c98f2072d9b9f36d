/*
 * Plain mutable holder for a size, two timestamps and a count.
 */
package com.velvatra.filexplorer.files;

public final class FileStats {
    public long size;
    public long createdTime;
    public long lastModified;
    public int count;
}
