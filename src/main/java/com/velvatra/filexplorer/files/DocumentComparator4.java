/*
 * Orders Storage_Document_pojo items by name or by size, picked by the mode number given to the
 * constructor. compare casts both arguments and always hands off to compareDocuments.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.util.Comparator;

public final class DocumentComparator4 implements Comparator {
    /**
     * Mode: 0 is name A–Z, 1 is name Z–A, 2 is size smallest first, and any other value is size
     * largest first.
     */
    public final int order;

    /**
     * Descending modes swap the two operands rather than negating the result. For example, with
     * mode 3 and sizes 10 and 20, it computes 20 compared with 10, which is positive, so the
     * larger file sorts first.
     */
    public final int compareDocuments(Storage_Document_pojo storage_Document_pojo, Storage_Document_pojo storage_Document_pojo2) {
        String doc_filename;
        String doc_filename2;
        Long valueOf;
        Long valueOf2;
        int i = this.order;
        if (i == 0) {
            doc_filename = storage_Document_pojo.getDoc_filename();
            doc_filename2 = storage_Document_pojo2.getDoc_filename();
        } else {
            if (i != 1) {
                if (i != 2) {
                    valueOf = Long.valueOf(storage_Document_pojo2.getDoc_file_size());
                    valueOf2 = Long.valueOf(storage_Document_pojo.getDoc_file_size());
                } else {
                    valueOf = Long.valueOf(storage_Document_pojo.getDoc_file_size());
                    valueOf2 = Long.valueOf(storage_Document_pojo2.getDoc_file_size());
                }
                return valueOf.compareTo(valueOf2);
            }
            doc_filename2 = storage_Document_pojo.getDoc_filename();
            doc_filename = storage_Document_pojo2.getDoc_filename();
        }
        // Name modes ignore case, so "a.txt" and "A.txt" compare equal and keep their list order
        // under a stable sort.
        return doc_filename.compareToIgnoreCase(doc_filename2);
    }

    public DocumentComparator4(int i) {
        this.order = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.order;
        Storage_Document_pojo storage_Document_pojo = (Storage_Document_pojo) obj;
        Storage_Document_pojo storage_Document_pojo2 = (Storage_Document_pojo) obj2;
        // Every case makes the same call, because compareDocuments reads order itself.
        switch (i) {
            case 0:
                return compareDocuments(storage_Document_pojo, storage_Document_pojo2);
            case 1:
                return compareDocuments(storage_Document_pojo, storage_Document_pojo2);
            case 2:
                return compareDocuments(storage_Document_pojo, storage_Document_pojo2);
            default:
                return compareDocuments(storage_Document_pojo, storage_Document_pojo2);
        }
    }
}
