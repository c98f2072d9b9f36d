/*
 * Gives a grid the number of spans for each item, using the image activity's adapter for type 0
 * and the video activity's adapter for any other type. The host is cast to the matching activity,
 * so a mismatched host throws ClassCastException.
 */
package com.velvatra.filexplorer.files;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velvatra.filexplorer.files.activity.All_File_ImageActivity;
import com.velvatra.filexplorer.files.activity.All_File_Video_Activity;

public final class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final BaseActivity host;
    public final int type;

    public SpanSizeLookup(BaseActivity host, int type) {
        this.type=type;
        this.host=host;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (this.type) {
            case 0:
                // View type 1 takes 3 spans and every other type takes 1. In the video branch,
                // types 1 and 3 both take 3.
                return ((All_File_ImageActivity)this.host).adapter.getItemViewType(position) == 1 ? 3 : 1;
            default:
                return (((All_File_Video_Activity)this.host).adapter.getItemViewType(position) == 1 || ((All_File_Video_Activity)this.host).adapter.getItemViewType(position) == 3) ? 3 : 1;
        }
    }
}
