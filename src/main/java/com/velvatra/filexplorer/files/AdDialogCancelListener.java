/*
 * Dialog cancel listener that clears the shared fm_AppOpenAds.is_showing flag when a dialog is
 * cancelled; a case index chosen at construction picks a branch, but every branch does the same
 * thing.
 */
package com.velvatra.filexplorer.files;

import android.content.DialogInterface;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

public final class AdDialogCancelListener implements DialogInterface.OnCancelListener {
    public final int caseIndex;

    public AdDialogCancelListener(int i) {
        this.caseIndex = i;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // Any caseIndex, including values outside 0 to 2, lands in a branch that resets the flag.
        switch (this.caseIndex) {
            case 0:
                fm_AppOpenAds.is_showing = false;
                return;
            case 1:
                fm_AppOpenAds.is_showing = false;
                return;
            case 2:
                fm_AppOpenAds.is_showing = false;
                return;
            default:
                fm_AppOpenAds.is_showing = false;
                return;
        }
    }
}
