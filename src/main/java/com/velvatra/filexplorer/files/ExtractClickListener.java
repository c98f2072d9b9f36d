package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.activity.File_Zip_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

/**
 * The OK button of the archives screen's two name dialogs, told apart by the order of the
 * arguments: (name, file) is the extract dialog, where file is the extract target; (file, name) is
 * the rename dialog, where file is the archive to rename.
 */
public final class ExtractClickListener implements View.OnClickListener {
    public final File_Zip_Activity activity;
    public final AppCompatEditText nameInput;
    public final File file;
    public final Dialog dialog;
    /** True for the rename dialog. */
    public final boolean rename;

    /** Extract: the archive is unpacked into a folder named by the input, beside file. */
    public ExtractClickListener(File_Zip_Activity activity, AppCompatEditText nameInput, File file, Dialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.file = file;
        this.dialog = dialog;
        this.rename = false;
    }

    /** Rename: file gets the name typed in the input, in its own folder. */
    public ExtractClickListener(File_Zip_Activity activity, File file, AppCompatEditText nameInput, Dialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.file = file;
        this.dialog = dialog;
        this.rename = true;
    }

    @Override
    public final void onClick(View view) {
        if (rename) {
            submitRename();
        } else {
            submitExtract();
        }
    }

    private void submitExtract() {
        fm_AppOpenAds.is_showing = false;
        if (StringUtils.isTextEmpty(nameInput) || StringUtils.splitText(nameInput, "\\.").length == 0) {
            // Empty input keeps the dialog open with a validation toast.
            Toast.makeText(activity, activity.getString(R.string.lbl_zip_file_validation), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the text before the first dot is kept, so "photos.v2" unpacks into "photos".
        String folderName = StringUtils.splitText(nameInput, "\\.")[0];
        // ZipFileTask 3 unpacks into the folder named lastPath beside extractPath.
        if (new File(file.getParent(), folderName).exists()) {
            Toast.makeText(activity, activity.getString(R.string.toast_already_use), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.lastPath = folderName;
        dialog.dismiss();
        if (activity.sdCardFlag && activity.externalStoragePath != null && !activity.externalStoragePath.isEmpty()) {
            // pendingAction 4 lets the SD card grant's result (request 300) resume the extract.
            activity.pendingAction = 4;
            if (File_Storage_fun.check_for_sd_card_per(new File(activity.externalStoragePath), activity) == 2) {
                Toast.makeText(activity, activity.getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        activity.startExtract();
    }

    private void submitRename() {
        if (StringUtils.isTextEmpty(nameInput)) {
            Toast.makeText(activity, activity.getString(R.string.toast_name_not_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        String newName = nameInput.getText().toString().trim();
        fm_AppOpenAds.is_showing = false;
        dialog.dismiss();
        // The same name, ignoring case, renames nothing.
        if (newName.equalsIgnoreCase(file.getName())) {
            Toast.makeText(activity, activity.getString(R.string.lbl_alredy_exist), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.renameFile(file, newName);
    }
}
