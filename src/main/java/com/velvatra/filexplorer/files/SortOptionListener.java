package com.velvatra.filexplorer.files;

/**
 * Receives the code chosen in File_Sort_Dialog: 1 name A-Z, 2 name Z-A, 3 size largest first,
 * 4 size smallest first, 5 newest first, 6 oldest first.
 */
public interface SortOptionListener {
    void onSortSelected(int sortCode);
}
