/*
 * Comparator for Storage_Document_pojo lists whose fixed sortOrder chooses between file name order
 * (ignoring case) and file size order, each ascending or descending. compare casts both arguments
 * and hands them to compareDocuments, where the choice is made.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.util.Comparator;

public final class DocumentComparator3 implements Comparator {
    public final int sortOrder;

    public DocumentComparator3(int i) {
        this.sortOrder = i;
    }

    // 0: name ascending, 1: name descending, 2: size ascending, otherwise size descending
    public final int compareDocuments(Storage_Document_pojo first, Storage_Document_pojo second) {
        switch (this.sortOrder) {
            case 0:
                return first.getDoc_filename().compareToIgnoreCase(second.getDoc_filename());
            case 1:
                return second.getDoc_filename().compareToIgnoreCase(first.getDoc_filename());
            case 2:
                // Example: sizes 10 and 20 with order 2 give a negative result, so the 10-byte
                // file sorts first; any order other than 0, 1 or 2 swaps the operands and puts the
                // 20-byte file first.
                return Long.valueOf(first.getDoc_file_size()).compareTo(Long.valueOf(second.getDoc_file_size()));
            default:
                return Long.valueOf(second.getDoc_file_size()).compareTo(Long.valueOf(first.getDoc_file_size()));
        }
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Every branch casts both arguments and calls compareDocuments, so an element that is not
        // a Storage_Document_pojo throws ClassCastException whatever the order.
        switch (this.sortOrder) {
            case 0:
                return compareDocuments((Storage_Document_pojo) obj, (Storage_Document_pojo) obj2);
            case 1:
                return compareDocuments((Storage_Document_pojo) obj, (Storage_Document_pojo) obj2);
            case 2:
                return compareDocuments((Storage_Document_pojo) obj, (Storage_Document_pojo) obj2);
            default:
                return compareDocuments((Storage_Document_pojo) obj, (Storage_Document_pojo) obj2);
        }
    }
}
