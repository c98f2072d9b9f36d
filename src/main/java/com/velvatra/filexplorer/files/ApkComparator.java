/*
 * Orders Storage_Apk_pojo items by a mode fixed at construction: 0 sorts by name ascending
 * ignoring case, 1 by name descending, 2 by file size ascending, and any other value by size
 * descending. compare casts both arguments and delegates to compareApks, so passing any other type
 * throws ClassCastException.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.pojo_class.Storage_Apk_pojo;

import java.util.Comparator;

public final class ApkComparator implements Comparator {
    
    public final int sortType;
    
    public ApkComparator(int i){
        this.sortType = i;
    }
    
    /**
     * Descending order comes from swapping the operands rather than negating the result. Names are
     * not null-checked, so a null name in the first operand throws NullPointerException.
     */
    public final int compareApks(Storage_Apk_pojo opt1, Storage_Apk_pojo opt2){
        switch(sortType) {
            case 0:
                return opt1.getApk_file_Name().compareToIgnoreCase(opt2.getApk_file_Name());
            case 1:
                return opt2.getApk_file_Name().compareToIgnoreCase(opt1.getApk_file_Name());
            case 2:
                // Example: sizes 10 and 20 give a negative result in mode 2, putting the 10-byte
                // APK first; the default branch swaps them, putting it last.
                return Long.valueOf(opt1.getApk_file_size()).compareTo(Long.valueOf(opt2.getApk_file_size()));
            default:
                return Long.valueOf(opt2.getApk_file_size()).compareTo(Long.valueOf(opt1.getApk_file_size()));
        }
    }
    
    @Override
    public final int compare(Object opt1, Object opt2) {
         switch (sortType){
            case 0:
                return compareApks((Storage_Apk_pojo)opt1, (Storage_Apk_pojo)opt2);
            case 1:
                return compareApks((Storage_Apk_pojo)opt1, (Storage_Apk_pojo)opt2);
            case 2:
                return compareApks((Storage_Apk_pojo)opt1, (Storage_Apk_pojo)opt2);
            default:
                return compareApks((Storage_Apk_pojo)opt1, (Storage_Apk_pojo)opt2);
        }
    }
}
