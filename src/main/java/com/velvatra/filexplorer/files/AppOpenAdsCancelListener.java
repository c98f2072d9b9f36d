/*
 * Dialog cancel listener that resets the shared fm_AppOpenAds.is_showing flag to false when the
 * dialog is cancelled. The type given to the constructor only picks a switch branch, and every
 * branch, default included, does the same reset.
 */
package com.velvatra.filexplorer.files;

import android.content.DialogInterface;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

public final class AppOpenAdsCancelListener implements DialogInterface.OnCancelListener {

    public final int type;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (type) {
            case 0:
                fm_AppOpenAds.is_showing = false;
                break;
            case 1:
                fm_AppOpenAds.is_showing = false;
                break;
            case 2:
                fm_AppOpenAds.is_showing = false;
                break;
            default:
                fm_AppOpenAds.is_showing = false;
                break;
        }
    }

    public AppOpenAdsCancelListener(int type) {
        this.type = type;
    }
}
