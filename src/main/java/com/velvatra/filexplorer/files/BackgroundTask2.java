package com.velvatra.filexplorer.files;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;
import java.util.ArrayList;

import ir.mahdi.mzip.zip.ZipArchive;

/**
 * The storage browser's background work, one id per job. Ids 0, 1, 2, 6 and 7 run on a worker
 * thread the activity starts; 4 runs on the UI thread. 5 and 7 have two steps: the worker step
 * does the file work, then the same task is posted to the UI thread for the second step.
 * 0 pastes a copy of the paste list into the current folder (ends in WorkerCallback 13);
 * 1 moves the paste list there (MoveFilesTask, ends in DispatchRunnable2 0);
 * 2 deletes the selection; 4 updates the screen after a delete;
 * 5 opens the start folder; 6 extracts the selected zip (ends in WorkerCallback 14);
 * 7 compresses the selection into one zip.
 */
public final class BackgroundTask2 implements Runnable {
    public final All_File_Storage_Activity activity;
    public final int id;
    /** Set once the worker step of a two-step job is done; the next run is the UI step. */
    private boolean workDone;
    private String resultPath;

    public BackgroundTask2(All_File_Storage_Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                copyPasteList();
                return;
            case 1:
                movePasteList();
                return;
            case 2:
                deleteSelection();
                return;
            case 4:
                afterDelete();
                return;
            case 5:
                if (!workDone) {
                    // The path stack starts with the start folder alone, so back from it closes
                    // the screen.
                    activity.pathStack.clear();
                    activity.pathStack.add(activity.currentPath);
                    workDone = true;
                    activity.runOnUiThread(this);
                } else {
                    showStartFolder();
                }
                return;
            case 6:
                if (!workDone) {
                    extractSelection();
                } else {
                    extractFailed();
                }
                return;
            default:
                if (!workDone) {
                    resultPath = compressSelection();
                    workDone = true;
                    activity.runOnUiThread(this);
                } else {
                    afterCompress();
                }
        }
    }

    /** Lists the start folder and builds the breadcrumb strip and the file list. */
    private void showStartFolder() {
        activity.fileList.clear();
        activity.loadDirectory(activity.currentPath);
        activity.setupDirectoryAdapter();
        activity.setupFileList();
        activity.loader.setVisibility(View.GONE);
    }

    private void copyPasteList() {
        File folder = new File(activity.currentPath);
        ArrayList<File> copied = new ArrayList<>();
        for (File source : new ArrayList<>(activity.pastePathList)) {
            if (!source.exists() || isInside(folder, source)) {
                continue;
            }
            File destination = freeName(folder, source.getName());
            if (copyEntry(source, destination, activity)) {
                copied.add(destination);
                MediaScannerConnection.scanFile(activity, new String[]{destination.getPath()}, null, new MediaScanCallback2(7));
            }
        }
        activity.runOnUiThread(new WorkerCallback(activity, copied, 13));
    }

    private void movePasteList() {
        File folder = new File(activity.currentPath);
        ArrayList<String> sources = new ArrayList<>();
        ArrayList<File> destinations = new ArrayList<>();
        for (File source : new ArrayList<>(activity.pastePathList)) {
            // Entries already in this folder, and folders moved into themselves, stay put.
            if (!source.exists() || folder.equals(source.getParentFile()) || isInside(folder, source)) {
                continue;
            }
            sources.add(source.getPath());
            destinations.add(freeName(folder, source.getName()));
        }
        new MoveFilesTask(activity, sources, destinations).run();
    }

    private void deleteSelection() {
        ArrayList<String> paths = new ArrayList<>();
        for (phoneStorageFiles item : new ArrayList<>(activity.fileList)) {
            if (item.isCheck_file_Selected()) {
                paths.add(item.getFile_storage_Path());
            }
        }
        activity.deleteSelectedFiles();
        if (!paths.isEmpty()) {
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new DeleteEvent(paths));
        }
    }

    private void afterDelete() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.selectedCount = 0;
        activity.clearSelection();
        boolean empty = activity.fileList.isEmpty();
        activity.dataRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.adContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
        Toast.makeText(activity, activity.getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show();
    }

    /**
     * Unzips the selected archive into the folder savedPath names. Success goes on to WorkerCallback
     * 14; a failure comes back here on the UI thread.
     */
    private void extractSelection() {
        phoneStorageFiles zip = firstSelected();
        File target = activity.savedPath == null ? null : new File(activity.savedPath);
        if (zip != null && target != null && (target.exists() || target.mkdirs())) {
            ZipArchive.file_unzip(zip.getFile_storage_Path(), target.getPath(), "");
            activity.runOnUiThread(new WorkerCallback(activity, target.getPath(), 14));
            return;
        }
        workDone = true;
        activity.runOnUiThread(this);
    }

    private void extractFailed() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.clearSelection();
        Toast.makeText(activity, "Extract failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * One selected entry is zipped as it is. Several are first copied into a folder named after
     * the archive under <storage>/<app_name>/.ZIP, which is zipped and then removed. Returns the
     * archive's path, or null when nothing was written.
     */
    private String compressSelection() {
        ArrayList<File> selected = new ArrayList<>();
        for (phoneStorageFiles item : new ArrayList<>(activity.fileList)) {
            if (item.isCheck_file_Selected()) {
                selected.add(new File(item.getFile_storage_Path()));
            }
        }
        if (selected.isEmpty()) {
            return null;
        }
        if (activity.savedPath == null) {
            return null;
        }
        File archive = new File(activity.savedPath);
        String name = archive.getName().endsWith(".zip") ? archive.getName().substring(0, archive.getName().length() - 4) : archive.getName();
        File source;
        File tempFolder = null;
        if (selected.size() == 1) {
            source = selected.get(0);
        } else {
            File zipFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getString(R.string.app_name) + "/.ZIP");
            tempFolder = new File(zipFolder, name);
            if (tempFolder.exists()) {
                File_Storage_fun.deleteFile(tempFolder, activity);
            }
            tempFolder.mkdirs();
            activity.tempPath = tempFolder.getPath();
            for (File file : selected) {
                copyEntry(file, new File(tempFolder, file.getName()), activity);
            }
            source = tempFolder;
        }
        ZipArchive.file_zip(source.getPath(), archive.getPath(), "");
        if (tempFolder != null) {
            File_Storage_fun.deleteFile(tempFolder, activity);
        }
        return archive.exists() ? archive.getPath() : null;
    }

    private void afterCompress() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.clearSelection();
        activity.fileList.clear();
        activity.loadDirectory(activity.currentPath);
        if (activity.fileAdapter == null) {
            activity.setupFileList();
        }
        if (resultPath == null) {
            Toast.makeText(activity, "Compress failed", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.toast_compress_sucess), Toast.LENGTH_SHORT).show();
        MediaScannerConnection.scanFile(activity, new String[]{resultPath}, null, new MediaScanCallback2(7));
        File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileList(resultPath));
    }

    private phoneStorageFiles firstSelected() {
        for (phoneStorageFiles item : new ArrayList<>(activity.fileList)) {
            if (item.isCheck_file_Selected()) {
                return item;
            }
        }
        return null;
    }

    /** True when folder is entry itself or lies inside it (a folder can't be pasted into itself). */
    private static boolean isInside(File folder, File entry) {
        String folderPath = folder.getAbsolutePath();
        String entryPath = entry.getAbsolutePath();
        return folderPath.equals(entryPath) || folderPath.startsWith(entryPath + File.separator);
    }

    /**
     * name in folder when it is free, otherwise the first free "base(n).ext", for example
     * "a.txt" gives "a(1).txt" and a folder "docs" gives "docs(1)".
     */
    static File freeName(File folder, String name) {
        File candidate = new File(folder, name);
        if (!candidate.exists()) {
            return candidate;
        }
        String extension = file_Utils.getFilenameExtension(name);
        String base = extension.isEmpty() ? name : name.substring(0, name.length() - extension.length() - 1);
        String suffix = extension.isEmpty() ? "" : "." + extension;
        for (int n = 1; ; n++) {
            candidate = new File(folder, base + "(" + n + ")" + suffix);
            if (!candidate.exists()) {
                return candidate;
            }
        }
    }

    /**
     * Copies a file, or a folder with everything in it, to destination. Folders on the SD card are
     * made through the granted document tree when the File API can't make them.
     */
    static boolean copyEntry(File source, File destination, Context context) {
        if (source.isDirectory()) {
            if (!destination.exists() && !destination.mkdirs()
                    && File_Storage_fun.storage_get_DocumentFile(destination, true, context) == null) {
                return false;
            }
            boolean ok = true;
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    ok &= copyEntry(child, new File(destination, child.getName()), context);
                }
            }
            return ok;
        }
        return File_Storage_fun.copyFile(source, destination, context);
    }
}
