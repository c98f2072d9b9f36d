/*
 * A version record with a major number, a minor number and two strings, ordered by major and then
 * minor; the strings take no part in comparison.
 */
package com.velvatra.filexplorer.files;

public final class VersionEntry implements Comparable {
    public final int major;
    public final int minor;

    public final String name;

    public final String label;

    public VersionEntry(int i, int i2, String str, String str2) {
        this.major = i;
        this.minor = i2;
        this.name = str;
        this.label = str2;
    }

    @Override
    public final int compareTo(Object obj) {
        VersionEntry versionEntry = (VersionEntry) obj;
        int i = this.major - versionEntry.major;
        // For example, comparing 2.1 with 2.5 gives 1 - 5 = -4, a negative result.
        return i == 0 ? this.minor - versionEntry.minor : i;
    }
}
