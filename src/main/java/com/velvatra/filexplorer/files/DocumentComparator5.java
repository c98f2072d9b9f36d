/*
 * Orders Storage_Document_pojo items by the mode given at construction: 0 sorts by file name from
 * A to Z ignoring case, 1 sorts by name from Z to A, 2 sorts by size ascending, and any other
 * value sorts by size descending.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.util.Comparator;

public final class DocumentComparator5 implements Comparator<Storage_Document_pojo> {
    public final int order;

    public DocumentComparator5(int i) {
        this.order = i;
    }

    @Override // java.util.Comparator
    public int compare(Storage_Document_pojo storage_Document_pojo, Storage_Document_pojo storage_Document_pojo2) {
        switch (this.order) {
            case 0:
                return storage_Document_pojo.getDoc_filename().compareToIgnoreCase(storage_Document_pojo2.getDoc_filename());
            case 1:
                return storage_Document_pojo2.getDoc_filename().compareToIgnoreCase(storage_Document_pojo.getDoc_filename());
            case 2:
                // Sizes are compared as longs. For sizes 10 and 20, mode 2 returns a negative
                // value, so the 10-byte file comes first; the default branch swaps the operands to
                // reverse that order.
                return Long.valueOf(storage_Document_pojo.getDoc_file_size()).compareTo(Long.valueOf(storage_Document_pojo2.getDoc_file_size()));
            default:
                return Long.valueOf(storage_Document_pojo2.getDoc_file_size()).compareTo(Long.valueOf(storage_Document_pojo.getDoc_file_size()));
        }
    }
}
