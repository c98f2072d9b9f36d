package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.File_Open_Zip_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;
import java.util.ArrayList;

/**
 * Runs on the UI thread when ZipExtractTask 0 has unpacked an archive into path (kind 15, the only
 * one). The folder is scanned; when not every entry was selected, the extracted files whose names
 * match an unselected entry are deleted again. The screen then closes with RESULT_OK.
 */
public final class PathRunnable implements Runnable {
    public final File_Open_Zip_Activity activity;
    public final String path;
    public final int kind;

    public PathRunnable(File_Open_Zip_Activity activity, String path, int kind) {
        this.activity = activity;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A null path leaves the activity open and untouched.
        if (path == null) {
            return;
        }
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, new MediaScanListener2(0));
        String message;
        if (activity.allSelected) {
            Dialog dialog = activity.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            message = "Extract file successfully";
        } else {
            // Every extracted file whose name matches an unselected entry, ignoring case, is
            // deleted and rescanned.
            activity.allFiles = new ArrayList<>();
            activity.collectFiles(path);
            ArrayList<phoneStorageFiles> extracted = activity.allFiles;
            if (extracted != null && extracted.size() != 0) {
                for (phoneStorageFiles entry : activity.itemList) {
                    if (entry.isCheck_file_Selected()) {
                        continue;
                    }
                    for (phoneStorageFiles file : extracted) {
                        if (file.getStorage_fileName().equalsIgnoreCase(entry.getStorage_fileName())) {
                            File target = new File(file.getFile_storage_Path());
                            if (File_Storage_fun.deleteFile(target, activity)) {
                                MediaScannerConnection.scanFile(activity, new String[]{target.getPath()}, null, new MediaScanListener2(1));
                            }
                        }
                    }
                }
            }
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            message = activity.getString(R.string.toast_extract_sucess);
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // -1 is Activity.RESULT_OK; both branches end by finishing the activity with it.
        activity.setResult(-1);
        activity.finish();
    }
}
