/*
 * Comparator over Storage_Document_pojo items whose order depends on mode: 0 sorts names A to Z
 * ignoring case, 1 sorts names Z to A, 2 puts the smallest size first, and any other value puts
 * the largest size first. compare only casts its arguments and delegates to compareDocs, so any
 * element that is not a document throws ClassCastException.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.util.Comparator;

public final class FileComparator2 implements Comparator {
    public final int mode;

    public FileComparator2(int i) {
        this.mode = i;
    }

    public final int compareDocs(Storage_Document_pojo doc_pojo, Storage_Document_pojo other) {
        switch (this.mode) {
            case 0:
                return doc_pojo.getDoc_filename().compareToIgnoreCase(other.getDoc_filename());
            case 1:
                // The operands are swapped, which reverses the case-insensitive name order.
                return other.getDoc_filename().compareToIgnoreCase(doc_pojo.getDoc_filename());
            case 2:
                // Boxed Long comparison avoids subtraction overflow; for example, sizes 10 and 3
                // give a positive result, which places 3 first.
                return Long.valueOf(doc_pojo.getDoc_file_size()).compareTo(Long.valueOf(other.getDoc_file_size()));
            default:
                return Long.valueOf(other.getDoc_file_size()).compareTo(Long.valueOf(doc_pojo.getDoc_file_size()));
        }
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return compareDocs((Storage_Document_pojo) obj, (Storage_Document_pojo) obj2);
            case 1:
                return compareDocs((Storage_Document_pojo) obj, (Storage_Document_pojo) obj2);
            case 2:
                return compareDocs((Storage_Document_pojo) obj, (Storage_Document_pojo) obj2);
            default:
                return compareDocs((Storage_Document_pojo) obj, (Storage_Document_pojo) obj2);
        }
    }
}
