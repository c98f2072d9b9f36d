package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;

import com.velvatra.filexplorer.files.activity.All_File_ImageActivity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

/**
 * Buttons of the image list's More-menu dialogs, picked by id: 0 done and 1 cancel of the details
 * dialog, 2 cancel of the rename dialog. Each closes its dialog, and the app-open ad may show
 * again.
 */
public final class DialogButtonListener3 implements View.OnClickListener {
    public final All_File_ImageActivity activity;
    public final Dialog dialog;
    public final int id;

    public DialogButtonListener3(All_File_ImageActivity activity, Dialog dialog, int id) {
        this.activity = activity;
        this.dialog = dialog;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
            case 1:
            case 2:
            default:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
        }
    }
}
