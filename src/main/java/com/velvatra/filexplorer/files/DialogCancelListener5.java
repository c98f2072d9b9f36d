/*
 * Dialog cancel listener that clears fm_AppOpenAds.is_showing whenever the dialog is cancelled;
 * the stored variant is kept but does not change what onCancel does.
 */
package com.velvatra.filexplorer.files;

import android.content.DialogInterface;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

public final class DialogCancelListener5 implements DialogInterface.OnCancelListener {
    public final int variant;

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        fm_AppOpenAds.is_showing = false;
    }

    public DialogCancelListener5(int variant) {
        this.variant = variant;
    }
}
