/*
 * Cancel listener that sets fm_AppOpenAds.is_showing to false when a dialog is cancelled. Each
 * branch, numbered or default, makes the same assignment, so the result does not depend on kind.
 */
package com.velvatra.filexplorer.files;

import android.content.DialogInterface;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;

    @Override
    public void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 0:
                fm_AppOpenAds.is_showing = false;
                break;

            case 1:
                fm_AppOpenAds.is_showing = false;
                break;

            case 2:
                fm_AppOpenAds.is_showing = false;
                break;

            case 3:
                fm_AppOpenAds.is_showing = false;
                break;

            case 4:
                fm_AppOpenAds.is_showing = false;
                break;

            default:
                fm_AppOpenAds.is_showing = false;
                break;
        }
    }

    /**
     * Any int is accepted as kind; no value is rejected.
     */
    public DialogCancelListener(int kind) {
        this.kind = kind;
    }
}
