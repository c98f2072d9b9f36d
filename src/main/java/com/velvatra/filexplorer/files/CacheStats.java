/*
 * Plain mutable holder grouping a count, a size and a lastUsed value.
 */
package com.velvatra.filexplorer.files;

public final class CacheStats {
    public int count;
    public long lastUsed;
    public int size;
}
