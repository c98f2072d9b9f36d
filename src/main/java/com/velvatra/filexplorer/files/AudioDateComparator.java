/*
 * Orders audio items by their date, ascending or descending as chosen at construction.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.pojo_class.Storage_Audio_Pojo;

import java.util.Comparator;

public final class AudioDateComparator implements Comparator<Storage_Audio_Pojo> {
    public final boolean descending;

    public AudioDateComparator(boolean descending) {
        this.descending = descending;
    }

    @Override
    public int compare(Storage_Audio_Pojo obj1, Storage_Audio_Pojo obj2) {
        // Descending order swaps the two operands before comparing; e.g. dates 5 and 9 give a
        // negative result ascending and a positive one descending.
        long date1 = descending
                ? obj2.getAudio_date()
                : obj1.getAudio_date();
        long date2 = descending
                ? obj1.getAudio_date()
                : obj2.getAudio_date();

        return Long.compare(date1, date2);
    }
}
