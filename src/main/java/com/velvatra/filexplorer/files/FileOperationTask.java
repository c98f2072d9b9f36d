package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.File_Apk_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.pojo_class.Storage_Apk_pojo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;


/**
 * The APK screen's background work: 0 loads the APK list, 1 compresses the selection into one zip
 * under compressPath, 2 deletes the selection. Each job has two steps: the activity starts it on a
 * worker thread for the file work, then the same task is posted to the UI thread for the screen
 * update.
 */
public final class FileOperationTask implements Runnable {
    public final File_Apk_Activity activity;
    public final int id;
    /** Set once the worker step is done; the next run is the UI step. */
    private boolean workDone;
    private ApkLoadTask loadTask;
    private String resultPath;
    private final ArrayList<String> deletedPaths = new ArrayList<>();

    public FileOperationTask(File_Apk_Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void run() {
        if (!workDone) {
            switch (id) {
                case 0:
                    // The scan of the media store is ApkLoadTask's; it fills activity.apkList.
                    loadTask = new ApkLoadTask(activity, activity);
                    loadTask.doInBackground();
                    break;
                case 1:
                    resultPath = compressSelection();
                    break;
                default:
                    deleteSelection();
                    break;
            }
            workDone = true;
            activity.runOnUiThread(this);
            return;
        }
        switch (id) {
            case 0:
                loadTask.onPostExecute("");
                return;
            case 1:
                afterCompress();
                return;
            default:
                afterDelete();
        }
    }

    private ArrayList<File> selectedFiles() {
        ArrayList<File> selected = new ArrayList<>();
        for (Storage_Apk_pojo item : new ArrayList<>(activity.apkList)) {
            if (item != null && item.isApk_file_Selected()) {
                selected.add(new File(item.getApk_file_path()));
            }
        }
        return selected;
    }

    /**
     * One selected APK is zipped as it is, into compressPath/<its name>.zip. Several are first
     * copied into a folder under <storage>/<app_name>/.ZIP, which is zipped into
     * compressPath/Apk_<date>.zip and then removed. Returns the archive's path, or null when
     * nothing was written.
     */
    private String compressSelection() {
        ArrayList<File> selected = selectedFiles();
        if (selected.isEmpty() || activity.compressPath == null) {
            return null;
        }
        String name;
        if (selected.size() == 1) {
            String fileName = selected.get(0).getName();
            name = fileName.toLowerCase(Locale.ROOT).endsWith(".apk") ? fileName.substring(0, fileName.length() - 4) : fileName;
        } else {
            name = "Apk_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        }
        File archive = new File(activity.compressPath, name + ".zip");
        for (int n = 1; archive.exists(); n++) {
            archive = new File(activity.compressPath, name + "(" + n + ").zip");
        }
        return File_Storage_fun.zipFiles(selected, archive, name, activity);
    }

    private void afterCompress() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.clearSelection();
        if (resultPath == null) {
            Toast.makeText(activity, "Compress failed", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.toast_compress_sucess), Toast.LENGTH_SHORT).show();
        MediaScannerConnection.scanFile(activity, new String[]{resultPath}, null, new MediaScanSilentListenerC(1));
        // The archives screen adds the new zip from this event.
        File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileList(resultPath));
    }

    /** Deletes each selected APK; the paths of those that went are kept for the UI step. */
    private void deleteSelection() {
        for (File file : selectedFiles()) {
            if (File_Storage_fun.deleteFile(file, activity)) {
                deletedPaths.add(file.getPath());
                MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, new MediaScanSilentListenerC(2));
            }
        }
    }

    private void afterDelete() {
        for (int i = activity.apkList.size() - 1; i >= 0; i--) {
            Storage_Apk_pojo item = activity.apkList.get(i);
            if (item != null && deletedPaths.contains(item.getApk_file_path())) {
                activity.apkList.remove(i);
            }
        }
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.updateSelectionUi(0, true, false);
        activity.clearSelection();
        boolean empty = activity.apkList.isEmpty();
        activity.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.inlineAdContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
        Toast.makeText(activity, deletedPaths.isEmpty() ? "Delete failed" : activity.getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show();
        // Screens that list the same files (favourites, search, the storage browser) drop them.
        if (!deletedPaths.isEmpty()) {
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new DeleteEvent(new ArrayList<>(deletedPaths)));
        }
    }
}
