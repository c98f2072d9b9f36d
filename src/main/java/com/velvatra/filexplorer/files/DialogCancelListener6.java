package com.velvatra.filexplorer.files;

import android.content.DialogInterface;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

/**
 * Cancel listener of the image list's More-menu dialogs, picked by index: 0 details, 1 rename.
 * Each was opened with fm_AppOpenAds.is_showing set; cancelling clears it so the app-open ad may
 * show again.
 */
public final class DialogCancelListener6 implements DialogInterface.OnCancelListener {
    public final int index;

    public DialogCancelListener6(int index) {
        this.index = index;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.index) {
            case 0:
            case 1:
            default:
                fm_AppOpenAds.is_showing = false;
        }
    }
}
