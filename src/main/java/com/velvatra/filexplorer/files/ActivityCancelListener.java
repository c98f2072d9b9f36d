package com.velvatra.filexplorer.files;

import android.content.DialogInterface;

import com.velvatra.filexplorer.files.activity.MainActivity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

/**
 * Cancel listener of the main screen's status-folder permission dialog: as DialogCancelListener2
 * 6, it clears fm_AppOpenAds.is_showing once the dialog is gone.
 */
public final class ActivityCancelListener implements DialogInterface.OnCancelListener {
    public final MainActivity activity;

    public ActivityCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        fm_AppOpenAds.is_showing = false;
    }
}
