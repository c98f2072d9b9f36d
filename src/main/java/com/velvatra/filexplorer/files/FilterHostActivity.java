package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.graphics.Bitmap;

/**
 * The image editor's filter panel: the filter list (FileListAdapter3 in its filter mode) calls
 * enableFilter with the tapped position; the filtered image is kept in filteredBitmap until the
 * panel is applied (EditImageClickListener case 2).
 */
public class FilterHostActivity extends BaseEditFragment {
    public static int errorCode;
    public Dialog progressDialog;
    public Bitmap bitmap;
    public Bitmap currentBitmap;
    public Bitmap filteredBitmap;
    public Bitmap savedBitmap;

    public void enableFilter(int position) {
        filteredBitmap = position == 0 ? currentBitmap : bitmap;
    }
}
