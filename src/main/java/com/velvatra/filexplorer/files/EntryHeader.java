/*
 * Mutable holder for an entry's size, name, flags, version, modification time and method.
 */
package com.velvatra.filexplorer.files;

public final class EntryHeader {
    public long size;
    public String name;
    public int flags;
    public int version;
    public long modifiedTime;
    public int method;
}
