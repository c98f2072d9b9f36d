package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.File_Search_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;


/**
 * The search screen's background jobs and the UI steps they post, picked by id.
 * 0, 1 and 8 run on the UI thread after the selection was cleared (0 favourites added, 1
 * clearSelection, 8 favourites removed): the list is redrawn and the toolbar comes back.
 * 3 walks external storage on a worker thread and then shows the files found.
 * 4 deletes the selected files on a worker thread, then updates the lists.
 * 6 zips the selected files into compress_path/&lt;path_session&gt;.zip on a worker thread.
 * 3, 4 and 6 have two steps: the worker step does the file work, then the same task is posted to
 * the UI thread for the second step.
 */
public final class TaskRunnable2 implements Runnable {
    public final File_Search_Activity activity;
    public final int id;
    /** Set once the worker step is done; the next run is the UI step. */
    private boolean workDone;
    private final ArrayList<phoneStorageFiles> found = new ArrayList<>();
    private final ArrayList<String> deletedPaths = new ArrayList<>();
    private String zipPath;

    public TaskRunnable2(File_Search_Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 3:
                if (!workDone) {
                    collectFiles();
                    workDone = true;
                    activity.runOnUiThread(this);
                } else {
                    showFiles();
                }
                return;
            case 4:
                if (!workDone) {
                    deleteSelected();
                    workDone = true;
                    activity.runOnUiThread(this);
                } else {
                    afterDelete();
                }
                return;
            case 6:
                if (!workDone) {
                    zipPath = compressSelected();
                    workDone = true;
                    activity.runOnUiThread(this);
                } else {
                    afterCompress();
                }
                return;
            case 0:
            case 1:
            case 8:
            default:
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                activity.ll_bottom_view.setVisibility(View.GONE);
                activity.updateSelectionUi(0, true, false);
                if (this.id != 1) {
                    activity.favourite_unselect_layout.setVisibility(View.GONE);
                }
        }
    }

    /**
     * Every file under the storage root, depth first with names in order. Hidden entries (a name
     * starting with ".") and files whose type is unknown are left out, as SearchResultHandler does
     * for files added later.
     */
    private void collectFiles() {
        ArrayList<String> favourites = File_Share_Pref_Manag.Fav_list_get(activity);
        if (favourites == null) {
            favourites = new ArrayList<>();
        }
        walk(Environment.getExternalStorageDirectory(), favourites);
    }

    private void walk(File folder, ArrayList<String> favourites) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children, Comparator.comparing(File::getName, String.CASE_INSENSITIVE_ORDER));
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                walk(child, favourites);
                continue;
            }
            String mimeType = file_Utils.get_type_FilePath(child.getPath());
            if (mimeType == null) {
                continue;
            }
            phoneStorageFiles item = new phoneStorageFiles();
            item.setStorage_fileName(child.getName());
            item.setFile_storage_Path(child.getPath());
            item.setCheck_stor_Dir(false);
            item.setIs_select_Visible(false);
            item.setCheck_file_Selected(false);
            item.setFile_min_Type(mimeType);
            item.setFile_size(child.length());
            item.setFile_Favorite_storage(favourites.contains(child.getPath()));
            found.add(item);
        }
    }

    /** Fills the full set, then shows what the query typed so far matches. */
    private void showFiles() {
        activity.phoneFiles.clear();
        activity.phoneFiles.addAll(found);
        String query = activity.et_search.getText() == null ? "" : activity.et_search.getText().toString().trim();
        activity.filterFiles(query);
        activity.pb_loader.setVisibility(View.GONE);
    }

    private void deleteSelected() {
        for (phoneStorageFiles item : new ArrayList<>(activity.arrList)) {
            if (!item.isCheck_file_Selected()) {
                continue;
            }
            File file = new File(item.getFile_storage_Path());
            if (File_Storage_fun.deleteFile(file, activity)) {
                deletedPaths.add(file.getPath());
                MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, new ScanCompletedListener(4));
            }
        }
    }

    private void afterDelete() {
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        activity.clearSelection();
        activity.removeFiles(deletedPaths);
        if (!deletedPaths.isEmpty()) {
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new DeleteEvent(new ArrayList<>(deletedPaths)));
            Toast.makeText(activity, activity.getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Delete failed", Toast.LENGTH_SHORT).show();
        }
        new DispatchRunnable2(this, 3).run();
    }

    /**
     * One selected file is zipped as it is. Several are first copied into a folder named after
     * the archive under &lt;storage&gt;/&lt;app_name&gt;/.ZIP, which is zipped and then removed.
     * Returns the archive's path, or null when nothing was written.
     */
    private String compressSelected() {
        ArrayList<File> selected = new ArrayList<>();
        for (phoneStorageFiles item : new ArrayList<>(activity.arrList)) {
            if (item.isCheck_file_Selected()) {
                selected.add(new File(item.getFile_storage_Path()));
            }
        }
        if (selected.isEmpty() || activity.compress_path == null || activity.path_session == null) {
            return null;
        }
        return File_Storage_fun.zipFiles(selected, new File(activity.compress_path + "/" + activity.path_session + ".zip"),
                activity.path_session, activity);
    }

    private void afterCompress() {
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        activity.clearSelection();
        if (zipPath == null) {
            Toast.makeText(activity, "Compress failed", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.toast_compress_sucess), Toast.LENGTH_SHORT).show();
        MediaScannerConnection.scanFile(activity, new String[]{zipPath}, null, new ScanCompletedListener(6));
        // The new archive reaches every list that shows files, this one included.
        File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileList(zipPath));
        new DispatchRunnable2(this, 3).run();
    }
}
