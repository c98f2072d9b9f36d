/*
 * Serves several buttons on dialogs of All_File_Fav_Activity, with the mode fixed at construction
 * choosing the action. Every mode dismisses the dialog. Mode 2 also deletes the activity's current
 * selection, after a permission check when that selection is on the SD card. Modes 3 and 4 leave
 * fm_AppOpenAds.is_showing alone, while all others reset it to false.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.All_File_Fav_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

public final class FavouriteDialogClickListener implements View.OnClickListener {

    public final All_File_Fav_Activity activity;
    public final Dialog dialog;
    /**
     * 2 is the delete action; 3 and 4 only dismiss; 0, 1, 5, 6 and any other value dismiss and
     * reset the shared flag.
     */
    public final int mode;
    public FavouriteDialogClickListener(All_File_Fav_Activity fnRestoreAndCopy, Dialog dialog, int i) {
        this.mode = i;
        this.activity = fnRestoreAndCopy;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View view) {
        int i = mode;
        Dialog dialog = this.dialog;
        All_File_Fav_Activity fnRestoreAndCopy = this.activity;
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
                // The dialog is closed before the permission check, so it is gone even when the
                // delete is skipped.
                dialog.dismiss();
                // For a selection on the SD card, pendingOperation is set to 1 before the
                // permission check. A result of 2 shows a toast and skips deleting; any other
                // result falls through to deleteFiles.
                if (fnRestoreAndCopy.selectionOnSdCard) {
                    fnRestoreAndCopy.pendingOperation = 1;
                    // The check is made on the File at the activity's storagePath, with the
                    // activity as the second argument.
                    if (File_Storage_fun.check_for_sd_card_per(new File(fnRestoreAndCopy.storagePath), fnRestoreAndCopy) == 2) {
                        Toast.makeText(fnRestoreAndCopy, fnRestoreAndCopy.getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                fnRestoreAndCopy.deleteFiles();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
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
            // Any mode outside 0 to 6 acts the same as modes 0, 1, 5 and 6.
            default:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                return;
        }
    }
}
