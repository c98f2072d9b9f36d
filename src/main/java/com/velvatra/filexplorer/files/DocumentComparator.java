/*
 * Orders Storage_Document_pojo items by the sortOrder fixed at construction. 0 sorts by filename
 * from A to Z ignoring case, 1 by filename from Z to A, 2 by size smallest first, and any other
 * value by size largest first. The descending orders swap the operands rather than negating a
 * result.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.util.Comparator;

public final class DocumentComparator implements Comparator {
    public final int sortOrder;

    public final int compareDocuments(Storage_Document_pojo doc1, Storage_Document_pojo doc2) {
        switch (this.sortOrder) {
            case 0:
                return doc1.getDoc_filename().compareToIgnoreCase(doc2.getDoc_filename());
            case 1:
                return doc2.getDoc_filename().compareToIgnoreCase(doc1.getDoc_filename());
            case 2:
                // Comparing boxed Longs yields the sign directly and avoids the overflow that
                // subtracting two sizes could produce.
                return Long.valueOf(doc1.getDoc_file_size()).compareTo(Long.valueOf(doc2.getDoc_file_size()));
            default:
                return Long.valueOf(doc2.getDoc_file_size()).compareTo(Long.valueOf(doc1.getDoc_file_size()));
        }
    }

    @Override
    public final int compare(Object firstObject, Object secondObject) {
        // Every branch makes the same call, and sortOrder takes effect inside compareDocuments.
        // Elements that are not documents fail the cast with ClassCastException.
        switch (this.sortOrder) {
            case 0:
                return compareDocuments((Storage_Document_pojo) firstObject, (Storage_Document_pojo) secondObject);
            case 1:
                return compareDocuments((Storage_Document_pojo) firstObject, (Storage_Document_pojo) secondObject);
            case 2:
                return compareDocuments((Storage_Document_pojo) firstObject, (Storage_Document_pojo) secondObject);
            default:
                return compareDocuments((Storage_Document_pojo) firstObject, (Storage_Document_pojo) secondObject);
        }
    }

    public DocumentComparator(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
