/*
 * Dialog cancel listener that clears the shared fm_AppOpenAds.is_showing flag whenever the dialog
 * is cancelled, whatever type it was built with.
 */
package com.velvatra.filexplorer.files;

import android.content.DialogInterface;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

public final class AppOpenAdCancelListener2 implements DialogInterface.OnCancelListener {

    public final int type;

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Every type value, listed or not, reaches the same branch, so type has no effect on the
        // outcome.
        switch (type) {
            case 0:
            case 1:
            case 2:
            default:
                fm_AppOpenAds.is_showing = false;
                break;
        }
    }

    public AppOpenAdCancelListener2(int type) {

        this.type = type;
    }
}
