package com.velvatra.filexplorer.files;

import android.content.DialogInterface;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

/**
 * Cancel listener of the image list's dialogs, picked by index: 2 already-exists (rename), 3
 * delete, 4 compress. Each was opened with fm_AppOpenAds.is_showing set; cancelling clears it so
 * the app-open ad may show again.
 */
public final class ImageCancelListener implements DialogInterface.OnCancelListener {
    public final int index;

    public ImageCancelListener(int index) {
        this.index = index;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.index) {
            case 2:
            case 3:
            case 4:
            default:
                fm_AppOpenAds.is_showing = false;
        }
    }
}
