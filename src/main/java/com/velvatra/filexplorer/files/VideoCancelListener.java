package com.velvatra.filexplorer.files;

import android.content.DialogInterface;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

/**
 * Cancel listener of the video list's dialogs, picked by index: 0 delete, 1 details (from the
 * More menu), 2 compress. Each was opened with fm_AppOpenAds.is_showing set; cancelling clears it
 * so the app-open ad may show again.
 */
public final class VideoCancelListener implements DialogInterface.OnCancelListener {
    public final int index;

    public VideoCancelListener(int index) {
        this.index = index;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.index) {
            case 0:
            case 1:
            case 2:
            default:
                fm_AppOpenAds.is_showing = false;
        }
    }
}
