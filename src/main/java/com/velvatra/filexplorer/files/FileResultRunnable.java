package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.File_Zip_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

/**
 * Runs on the UI thread when ZipFileTask 2 has written an archive (id 9, the only one): the
 * temporary copy folder, if one was made, is removed, the selection is cleared, the new archive is
 * scanned and posted as a FileList so the list (and other screens) pick it up.
 */
public final class FileResultRunnable implements Runnable {
    public final File_Zip_Activity activity;
    public final String archivePath;
    public final File source;
    public final File tempFolder;
    public final int id;

    public FileResultRunnable(File_Zip_Activity activity, String archivePath, File source, File tempFolder, int id) {
        this.activity = activity;
        this.archivePath = archivePath;
        this.source = source;
        this.tempFolder = tempFolder;
        this.id = id;
    }

    @Override
    public final void run() {
        // The copies made for a several-file archive live under tempFolder (<app>/.ZIP).
        if (tempFolder != null && tempFolder.exists()) {
            File_Storage_fun.deleteFile(tempFolder, activity);
        }
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.clearSelection();
        if (!new File(archivePath).exists()) {
            Toast.makeText(activity, "Compress failed", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.toast_compress_sucess), Toast.LENGTH_SHORT).show();
        MediaScannerConnection.scanFile(activity, new String[]{archivePath}, null, new MediaScanListener6(2));
        File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileList(archivePath));
    }
}
