package com.velvatra.filexplorer.files;

import android.content.DialogInterface;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

/**
 * Cancel (back or outside tap) of the All tab's dialogs: 0 details, 1 "already exists", 2
 * compress, 3 delete. Every one only clears the app-open-ad flag set when the dialog opened.
 */
public final class PresenterDialogCancelListener implements DialogInterface.OnCancelListener {
    public final int variant;

    public PresenterDialogCancelListener(int variant) {
        this.variant = variant;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        fm_AppOpenAds.is_showing = false;
    }
}
