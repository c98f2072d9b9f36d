/*
 * Click listener whose kind selects the action: kind 0 clears fm_AppOpenAds.is_showing, dismisses
 * the stored dialog and shows an "Extraction cancelled" toast, and any other kind does nothing.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.File_Open_Zip_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

public final class ClickDelegate implements View.OnClickListener {
    public final View.OnClickListener delegate;
    public final Object dialog;
    public final int kind;

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fm_AppOpenAds.is_showing = false;
                ((Dialog) dialog).dismiss();
                // For kind 0 the delegate must be a File_Open_Zip_Activity, because it is cast to
                // one to act as the toast's Context.
                Toast.makeText((File_Open_Zip_Activity) delegate, "Extraction cancelled", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    public ClickDelegate(View.OnClickListener delegate, Object dialog, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.dialog = dialog;
    }
}
