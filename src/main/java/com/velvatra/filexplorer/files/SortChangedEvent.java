package com.velvatra.filexplorer.files;

/**
 * Bus event: a new sort code was chosen (the codes of File_Share_Pref_Manag.save_Sort_value).
 * sortOrder and sortOption hold the same code.
 */
public final class SortChangedEvent {
    public final int sortOrder;
    public final int sortOption;

    public SortChangedEvent(int sortOrder) {
        this.sortOrder = sortOrder;
        this.sortOption = sortOrder;
    }
}
