/*
 * Click listener for dialog buttons shown by File_Zip_Activity. Each case index dismisses the
 * dialog, and every case except 3 also clears fm_AppOpenAds.is_showing. The default case then
 * starts a delete on the activity, but when the activity's sdCardFlag is set it checks SD card
 * permission first.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.File_Zip_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

public final class ZipDialogClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final File_Zip_Activity activity;
    public final Dialog dialog;

    public ZipDialogClickListener(File_Zip_Activity file_Zip_Activity, Dialog dialog, int i) {
        this.caseIndex = i;
        this.activity = file_Zip_Activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseIndex;
        Dialog dialog = this.dialog;
        // Case 3 is the only branch that leaves is_showing unchanged.
        switch (i) {
            case 0:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                return;
            case 1:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                return;
            case 2:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                return;
            case 5:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                return;
            case 6:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                return;
            default:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                File_Zip_Activity file_Zip_Activity = this.activity;
                // Writing to an SD card needs its access permission first
                if (file_Zip_Activity.sdCardFlag) {
                    // pendingAction is set to 1 before the check runs, whatever the check returns.
                    file_Zip_Activity.pendingAction = 1;
                    // A result of 2 shows the permission toast and returns without deleting; any
                    // other result goes on to startDelete.
                    if (File_Storage_fun.check_for_sd_card_per(new File(file_Zip_Activity.externalStoragePath), file_Zip_Activity) == 2) {
                        Toast.makeText(file_Zip_Activity, file_Zip_Activity.getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Reached directly when sdCardFlag is false.
                file_Zip_Activity.startDelete();
                return;
        }
    }
}
