package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;

import com.velvatra.filexplorer.files.activity.File_Search_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

/**
 * Buttons of the search screen's More-menu dialogs, picked by id: 2 cancel of the rename dialog,
 * 3 done and 4 cancel of the details dialog. Each closes its dialog, and the app-open ad may show
 * again.
 */
public final class DialogClickListener6 implements View.OnClickListener {
    public final File_Search_Activity activity;
    public final Dialog dialog;
    public final int id;

    public DialogClickListener6(File_Search_Activity activity, Dialog dialog, int id) {
        this.activity = activity;
        this.dialog = dialog;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 2:
            case 3:
            case 4:
            default:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
        }
    }
}
