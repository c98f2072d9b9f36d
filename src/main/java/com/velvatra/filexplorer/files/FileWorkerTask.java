package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.All_File_Fav_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import ir.mahdi.mzip.zip.ZipArchive;

/**
 * The favourites screen's background work: 0 deletes the selection, 1 lists the "Favourites"
 * pseudo-folder (the saved favourite paths that still exist), 4 extracts the selected zip into
 * extractPath/pendingName, 5 compresses the selection into compressPath/pendingName.zip. Each job
 * has two steps: the activity starts it on a worker thread for the file work, then the same task
 * is posted to the UI thread for the screen update.
 */
public final class FileWorkerTask implements Runnable {
    public static final String FAVOURITES = "Favourites";

    public final All_File_Fav_Activity activity;
    public final int id;
    /** Set once the worker step is done; the next run is the UI step. */
    private boolean workDone;
    private final ArrayList<phoneStorageFiles> loaded = new ArrayList<>();
    private final ArrayList<String> deletedPaths = new ArrayList<>();
    private String resultPath;

    public FileWorkerTask(All_File_Fav_Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void run() {
        if (!workDone) {
            switch (id) {
                case 0:
                    deleteSelection();
                    break;
                case 1:
                    loadFavourites();
                    break;
                case 4:
                    resultPath = extractSelection();
                    break;
                default:
                    resultPath = compressSelection();
                    break;
            }
            workDone = true;
            activity.runOnUiThread(this);
            return;
        }
        switch (id) {
            case 0:
                afterDelete();
                return;
            case 1:
                showFavourites();
                return;
            default:
                afterArchive();
        }
    }

    private ArrayList<File> selectedFiles() {
        ArrayList<File> selected = new ArrayList<>();
        for (Object entry : new ArrayList<>(activity.fileList)) {
            phoneStorageFiles item = (phoneStorageFiles) entry;
            if (item != null && item.isCheck_file_Selected()) {
                selected.add(new File(item.getFile_storage_Path()));
            }
        }
        return selected;
    }

    /** Every saved favourite path that still exists, hidden names only when they are shown. */
    private void loadFavourites() {
        ArrayList<String> favourites = File_Share_Pref_Manag.Fav_list_get(activity);
        if (favourites == null) {
            return;
        }
        for (String path : favourites) {
            File file = new File(path);
            if (!file.exists() || (!activity.showHidden && file.getName().startsWith("."))) {
                continue;
            }
            phoneStorageFiles item = new phoneStorageFiles();
            item.setStorage_fileName(file.getName());
            item.setFile_storage_Path(file.getPath());
            item.setCheck_stor_Dir(file.isDirectory());
            item.setFile_Favorite_storage(true);
            item.setFile_size(file.length());
            item.setFile_date(new Date(file.lastModified()));
            item.setIs_select_Visible(false);
            item.setCheck_file_Selected(false);
            item.setFile_min_Type(file_Utils.get_type_FilePath(file.getPath()));
            loaded.add(item);
        }
    }

    private void showFavourites() {
        activity.fileList.clear();
        activity.fileList.addAll(loaded);
        // The saved sort applies here as in a folder listing.
        if (!activity.fileList.isEmpty()) {
            switch (File_Share_Pref_Manag.get_value_sort(activity)) {
                case 2:
                    Collections.sort(activity.fileList, new FileComparator(1));
                    break;
                case 3:
                    Collections.sort(activity.fileList, new FileComparator(3));
                    break;
                case 4:
                    Collections.sort(activity.fileList, new FileComparator(2));
                    break;
                case 5:
                    activity.sortByDate(true);
                    break;
                case 6:
                    activity.sortByDate(false);
                    break;
                default:
                    activity.sortByName();
                    break;
            }
        }
        // The pseudo-folder is the root crumb; loadDirectory took it off the stack before this.
        if (!activity.pathStack.contains(FAVOURITES)) {
            activity.pathStack.add(FAVOURITES);
        }
        activity.currentDir = FAVOURITES;
        activity.loader.setVisibility(View.GONE);
        activity.setupDirectoryAdapter();
        activity.setupAdapter();
    }

    /** Deletes each selected entry; those that went also leave the saved favourites. */
    private void deleteSelection() {
        for (File file : selectedFiles()) {
            if (File_Storage_fun.deleteFile(file, activity)) {
                deletedPaths.add(file.getPath());
                MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, new MediaScanListener3(2));
            }
        }
        ArrayList<String> favourites = File_Share_Pref_Manag.Fav_list_get(activity);
        if (favourites != null && favourites.removeAll(deletedPaths)) {
            File_Share_Pref_Manag.Fav_List_set(activity, favourites);
        }
    }

    private void afterDelete() {
        for (int i = activity.fileList.size() - 1; i >= 0; i--) {
            phoneStorageFiles item = (phoneStorageFiles) activity.fileList.get(i);
            if (item != null && deletedPaths.contains(item.getFile_storage_Path())) {
                activity.fileList.remove(i);
            }
        }
        dismissProgress();
        activity.updateSelectionUi(0, true, false);
        activity.clearSelection();
        showListOrEmpty();
        Toast.makeText(activity, deletedPaths.isEmpty() ? "Delete failed" : activity.getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show();
        // Screens that list the same files drop them.
        if (!deletedPaths.isEmpty()) {
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new DeleteEvent(new ArrayList<>(deletedPaths)));
        }
    }

    /** Unzips the one selected archive into extractPath/pendingName; returns that folder or null. */
    private String extractSelection() {
        ArrayList<File> selected = selectedFiles();
        if (selected.size() != 1 || activity.extractPath == null || activity.pendingName == null) {
            return null;
        }
        File target = new File(activity.extractPath, activity.pendingName);
        if (!target.exists() && !target.mkdirs()) {
            return null;
        }
        ZipArchive.file_unzip(selected.get(0).getPath(), target.getPath(), "");
        return target.getPath();
    }

    /**
     * One selected entry is zipped as it is. Several are first copied into a folder named after
     * the archive under <storage>/<app_name>/.ZIP, which is zipped and then removed. Returns the
     * archive's path, or null when nothing was written.
     */
    private String compressSelection() {
        ArrayList<File> selected = selectedFiles();
        if (selected.isEmpty() || activity.compressPath == null || activity.pendingName == null) {
            return null;
        }
        File archive = new File(activity.compressPath, activity.pendingName + ".zip");
        File source;
        File tempFolder = null;
        if (selected.size() == 1) {
            source = selected.get(0);
        } else {
            File zipFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getString(R.string.app_name) + "/.ZIP");
            tempFolder = new File(zipFolder, activity.pendingName);
            if (tempFolder.exists()) {
                File_Storage_fun.deleteFile(tempFolder, activity);
            }
            tempFolder.mkdirs();
            for (File file : selected) {
                copyEntry(file, new File(tempFolder, file.getName()));
            }
            source = tempFolder;
        }
        ZipArchive.file_zip(source.getPath(), archive.getPath(), "");
        if (tempFolder != null) {
            File_Storage_fun.deleteFile(tempFolder, activity);
        }
        return archive.exists() ? archive.getPath() : null;
    }

    private void copyEntry(File source, File destination) {
        if (source.isDirectory()) {
            destination.mkdirs();
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    copyEntry(child, new File(destination, child.getName()));
                }
            }
            return;
        }
        File_Storage_fun.copyFile(source, destination, activity);
    }

    /** The UI step of extract (4) and compress (5). */
    private void afterArchive() {
        dismissProgress();
        activity.clearSelection();
        if (resultPath == null) {
            Toast.makeText(activity, id == 4 ? "Extract failed" : "Compress failed", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, activity.getString(id == 4 ? R.string.toast_extract_sucess : R.string.toast_compress_sucess), Toast.LENGTH_SHORT).show();
        MediaScannerConnection.scanFile(activity, new String[]{resultPath}, null, new MediaScanListener3(3));
        // The archives screen and the storage browser pick the new entry up from the bus.
        File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileList(resultPath));
        // A folder listing that holds the new entry is read again.
        if (activity.currentDir != null && !activity.currentDir.equalsIgnoreCase(FAVOURITES)
                && activity.currentDir.equals(new File(resultPath).getParent())) {
            activity.fileList.clear();
            activity.loadDirectory(activity.currentDir);
        }
    }

    private void dismissProgress() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    private void showListOrEmpty() {
        boolean empty = activity.fileList.isEmpty();
        activity.dataRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.frameInline.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
