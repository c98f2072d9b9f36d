package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.util.Comparator;

/**
 * Orders the archives screen's phoneStorageFiles: 0 name A to Z, 1 name Z to A (both ignoring
 * case), 2 size smallest first, any other value size largest first.
 */
public final class FileSortComparator implements Comparator<phoneStorageFiles> {
    public final int sortType;

    public FileSortComparator(int sortType) {
        this.sortType = sortType;
    }

    @Override
    public final int compare(phoneStorageFiles first, phoneStorageFiles second) {
        switch (sortType) {
            case 0:
                return first.getStorage_fileName().compareToIgnoreCase(second.getStorage_fileName());
            case 1:
                return second.getStorage_fileName().compareToIgnoreCase(first.getStorage_fileName());
            case 2:
                return Long.compare(first.getFile_size(), second.getFile_size());
            default:
                return Long.compare(second.getFile_size(), first.getFile_size());
        }
    }
}
