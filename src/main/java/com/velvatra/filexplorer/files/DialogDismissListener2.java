package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

/**
 * The audio list's buttons that only close their dialog, picked by id: 0 cancel of the delete
 * dialog, 1 cancel of the compress dialog, 2 done and 3 cancel of the details dialog, 4 cancel of
 * the rename dialog, 5 OK of the already-exists notice. Each dialog was opened with
 * fm_AppOpenAds.is_showing set; closing clears it so the app-open ad may show again.
 */
public final class DialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final int id;

    public DialogDismissListener2(Dialog dialog, int id) {
        this.dialog = dialog;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            default:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
        }
    }
}
