package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.All_File_ImageActivity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

/**
 * Buttons of the image list's dialogs, picked by id: 3 OK of the already-exists notice (rename),
 * 4 cancel and 5 delete of the delete dialog, 6 cancel of the compress dialog. Each closes its
 * dialog, and the app-open ad may show again; 5 then deletes the selected images.
 */
public final class ImageDialogButtonListener implements View.OnClickListener {
    public final All_File_ImageActivity activity;
    public final Dialog dialog;
    public final int id;

    public ImageDialogButtonListener(All_File_ImageActivity activity, Dialog dialog, int id) {
        this.activity = activity;
        this.dialog = dialog;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        fm_AppOpenAds.is_showing = false;
        this.dialog.dismiss();
        if (this.id != 5) {
            return;
        }
        All_File_ImageActivity activity = this.activity;
        // A selection on the SD card needs its write grant first; the grant's result (request
        // 300) runs the delete again through pendingAction.
        if (activity.sdCardSelected) {
            activity.pendingAction = 1;
            if (File_Storage_fun.check_for_sd_card_per(new File(activity.storagePath), activity) == 2) {
                Toast.makeText(activity, activity.getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        activity.deleteFiles();
    }
}
