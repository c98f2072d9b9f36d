package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.activity.Image_Filter_Activity;

/**
 * The filter screen's answer to a picked filter, kept by the filter list: the list's click runs
 * the chosen filter on activity's image and shows the result there.
 */
public final class FilterSelectListener {
    public final Image_Filter_Activity activity;
    /** Which of the screen's listeners this is; 2 is the filter pick. */
    public final int kind;

    public FilterSelectListener(Image_Filter_Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
