package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.activity.All_File_Fav_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

/**
 * OK of the favourites screen's name dialogs: mode 0 extracts the selected zip into a folder of
 * that name under extractPath, mode 1 compresses the selection into compressPath/<name>.zip. The
 * name is the text before the first dot, kept in pendingName for FileWorkerTask.
 */
public final class DialogOkListener implements View.OnClickListener {
    public final All_File_Fav_Activity activity;
    public final AppCompatEditText nameInput;
    public final Dialog dialog;
    public final int mode;

    public DialogOkListener(All_File_Fav_Activity activity, AppCompatEditText nameInput, Dialog dialog, int mode) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        fm_AppOpenAds.is_showing = false;
        if (StringUtils.isTextEmpty(nameInput) || StringUtils.splitText(nameInput, "\\.").length == 0) {
            // Empty input keeps the dialog open with a validation toast.
            Toast.makeText(activity, activity.getString(R.string.lbl_zip_file_validation), Toast.LENGTH_SHORT).show();
            return;
        }
        String name = StringUtils.splitText(nameInput, "\\.")[0];
        File target = mode == 0 ? new File(activity.extractPath, name) : new File(activity.compressPath, name + ".zip");
        // An existing folder or archive of that name is never overwritten.
        if (target.exists()) {
            Toast.makeText(activity, activity.getString(R.string.toast_already_use), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.pendingName = name;
        dialog.dismiss();
        if (activity.selectionOnSdCard && activity.storagePath != null && !activity.storagePath.isEmpty()) {
            // pendingOperation 4 (extract) or 3 (compress) lets the SD card grant's result
            // (request 300) resume the job.
            activity.pendingOperation = mode == 0 ? 4 : 3;
            if (File_Storage_fun.check_for_sd_card_per(new File(activity.storagePath), activity) == 2) {
                Toast.makeText(activity, activity.getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (mode == 0) {
            activity.extractFiles();
        } else {
            activity.compressFiles();
        }
    }
}
