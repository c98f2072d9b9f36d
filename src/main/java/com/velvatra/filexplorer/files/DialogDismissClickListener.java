/*
 * Click handler for a dialog button in ZipNameFragmentC, where the variant picks the action: 0
 * only dismisses, 1 through 6 also clear fm_AppOpenAds.is_showing, and any other value clears the
 * flag, dismisses, and then asks the owner to delete its selected files.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int variant;
    public final ZipNameFragmentC owner;
    public final Dialog dialog;

    public DialogDismissClickListener(ZipNameFragmentC documentFragment4, Dialog dialog, int variant) {
        this.variant = variant;
        this.owner = documentFragment4;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                return;
            default:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                // When the owner's path matches, pendingAction is set to 1 before the SD card
                // permission check; a result of 2 shows the permission toast and returns, so no
                // deletion happens in that case.
                if (this.owner.matchesStoragePath) {
                    this.owner.pendingAction = 1;
                    if (File_Storage_fun.check_for_sd_card_per(new File(this.owner.storagePath), this.owner.getActivity()) == 2) {
                        Toast.makeText(this.owner.getActivity(), this.owner.getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Reached when the path does not match or the check returns anything other than 2.
                this.owner.deleteSelectedFiles();
                return;
        }
    }
}
