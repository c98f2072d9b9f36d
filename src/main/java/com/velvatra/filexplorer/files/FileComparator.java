/*
 * Orders phoneStorageFiles by name or by size, with field and direction fixed by sortMode at
 * construction.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.util.Comparator;

/**
 * Comparator for sorting file lists.
 */
public final class FileComparator implements Comparator {

    /**
     * 0 sorts by name A to Z ignoring case, 1 by name Z to A, 2 by size smallest first, and any
     * other value by size largest first.
     */
    public final int sortMode;

    public FileComparator(int sortMode) {
        this.sortMode = sortMode;
    }

    /**
     * Every branch calls compareFiles the same way and the mode is applied there; both elements
     * must be phoneStorageFiles, or the cast throws.
     */
    public int compare(Object o1, Object o2) {
        switch (sortMode) {
            case 0:
                return compareFiles((phoneStorageFiles) o1, (phoneStorageFiles) o2);
            case 1:
                return compareFiles((phoneStorageFiles) o1, (phoneStorageFiles) o2);
            case 2:
                return compareFiles((phoneStorageFiles) o1, (phoneStorageFiles) o2);
            default:
                return compareFiles((phoneStorageFiles) o1, (phoneStorageFiles) o2);
        }
    }

    public final int compareFiles(phoneStorageFiles p1, phoneStorageFiles p2) {
        switch (sortMode) {
            case 0:
                // When either name is null the pair counts as equal; e.g. "b" against null gives
                // 0.
                if (p1.getStorage_fileName() != null && p2.getStorage_fileName() != null) {
                    return p1.getStorage_fileName().compareToIgnoreCase(p2.getStorage_fileName());
                }
                return 0;
            case 1:
                if (p1.getStorage_fileName() != null && p2.getStorage_fileName() != null) {
                    // Swapping the arguments reverses the order: "a" against "B" returns a
                    // positive value, so "B" sorts first.
                    return p2.getStorage_fileName().compareToIgnoreCase(p1.getStorage_fileName());
                }
                return 0;
            case 2:
                // Long.compareTo gives a sign without the overflow a long subtraction narrowed to
                // int could hit; e.g. 10 against 2000 is negative.
                return Long.valueOf(p1.getFile_size()).compareTo(Long.valueOf(p2.getFile_size()));
            default:
                return Long.valueOf(p2.getFile_size()).compareTo(Long.valueOf(p1.getFile_size()));
        }
    }
}
