package com.velvatra.filexplorer.files;

import android.content.DialogInterface;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

/**
 * Cancel listener picked by index, as DialogCancelListener2: 0, 1 and 3 are the audio screen's
 * delete, compress and already-exists dialogs, 6 the status-folder permission dialog and 8 the
 * WhatsApp install dialog of the main screen. Each clears fm_AppOpenAds.is_showing, so the
 * app-open ad may show again once the dialog is gone.
 */
public final class CancelDispatcher implements DialogInterface.OnCancelListener {
    public final int index;

    public CancelDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.index) {
            case 0:
                fm_AppOpenAds.is_showing = false;
                return;
            case 1:
                fm_AppOpenAds.is_showing = false;
                return;
            case 3:
                fm_AppOpenAds.is_showing = false;
                return;
            case 6:
                fm_AppOpenAds.is_showing = false;
                return;
            case 8:
                fm_AppOpenAds.is_showing = false;
                return;
        }
    }
}
