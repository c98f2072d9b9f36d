package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

/**
 * OK of the storage browser's name dialogs: mode 0 creates a folder in the current folder, 1
 * extracts the selected zip into a new folder of that name under extractPath, 2 compresses the
 * selection into "name.zip" under compressPath. An empty name, or a name already taken there, is
 * refused with a toast and the dialog stays open.
 */
public final class DialogOkListener2 implements View.OnClickListener {
    public final All_File_Storage_Activity activity;
    public final AppCompatEditText nameInput;
    public final Dialog dialog;
    public final int mode;

    public DialogOkListener2(All_File_Storage_Activity activity, AppCompatEditText nameInput, Dialog dialog, int mode) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        String name = nameInput.getText() == null ? "" : nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.toast_name_not_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (mode) {
            case 0:
                createFolder(name);
                return;
            case 1: {
                File target = new File(activity.extractPath, name);
                if (target.exists()) {
                    alreadyExists();
                    return;
                }
                activity.savedPath = target.getPath();
                close();
                activity.pendingAction = 4;
                activity.startExtract();
                return;
            }
            default: {
                File target = new File(activity.compressPath, name + ".zip");
                if (target.exists()) {
                    alreadyExists();
                    return;
                }
                activity.savedPath = target.getPath();
                close();
                activity.pendingAction = 3;
                activity.startCompress();
            }
        }
    }

    private void createFolder(String name) {
        File folder = new File(activity.currentPath, name);
        if (folder.exists()) {
            alreadyExists();
            return;
        }
        boolean created = folder.mkdirs();
        if (!created && !TextUtils.isEmpty(activity.rootPath) && activity.currentPath.contains(activity.rootPath)) {
            // On the SD card the folder is made through the granted document tree; without a
            // grant the request dialog opens and nothing is made yet.
            if (File_Storage_fun.check_for_sd_card_per(new File(activity.rootPath), activity) == 2) {
                return;
            }
            created = File_Storage_fun.storage_get_DocumentFile(folder, true, activity) != null;
        }
        if (!created) {
            Toast.makeText(activity, "Folder not created", Toast.LENGTH_SHORT).show();
            return;
        }
        close();
        MediaScannerConnection.scanFile(activity, new String[]{folder.getPath()}, null, new MediaScanCallback2(7));
        activity.fileList.clear();
        activity.loadDirectory(activity.currentPath);
        // A folder that was empty had no list adapter yet.
        if (activity.fileAdapter == null) {
            activity.setupFileList();
        }
    }

    private void alreadyExists() {
        Toast.makeText(activity, activity.getString(R.string.lbl_alredy_exist), Toast.LENGTH_SHORT).show();
    }

    private void close() {
        fm_AppOpenAds.is_showing = false;
        dialog.dismiss();
    }
}
