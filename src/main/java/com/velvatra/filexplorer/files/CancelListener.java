package com.velvatra.filexplorer.files;

import android.content.DialogInterface;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

/**
 * Cancel (back or outside tap) of the favourites screen's dialogs: 0 details, 1 rename, 2 delete,
 * 3 compress. Every one only clears the app-open-ad flag set when the dialog opened.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int variant;

    public CancelListener(int variant) {
        this.variant = variant;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        fm_AppOpenAds.is_showing = false;
    }
}
