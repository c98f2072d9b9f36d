/*
 * Carries out the zip screen's work for File_Open_Zip_Activity, with the step chosen by kind. Kind
 * 0 extracts the archive into the chosen folder, but only after checking that no entry resolves
 * outside that folder, and then hands the path to the UI thread through a PathRunnable. Kind 1
 * builds the activity's item list from the archive's first two path levels, records the path
 * history and posts a kind-2 task to the UI thread. Kind 2 binds the breadcrumb and file lists or
 * shows the empty state. Kinds 0 and 1 do file I/O; kind 2 touches views and so must run on the UI
 * thread.
 */
package com.velvatra.filexplorer.files;

import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.File_Open_Zip_Activity;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Kind 0 unzips the archive, kind 1 lists its top-level entries, any other kind shows the listing.
 */
public final class ZipExtractTask implements Runnable {

    public final int kind;
    public final File_Open_Zip_Activity activity;

    public ZipExtractTask(File_Open_Zip_Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    /**
     * Returns true only if every entry's canonical path equals targetDir or lies under it.
     * Backslashes are turned into slashes first, so Windows-style names resolve as separate path
     * parts. E.g. with target /s/out, the entry ../a resolves to /s/a, which fails the prefix
     * /s/out/. Any read error, including an unreadable archive, yields false.
     */
    private static boolean entriesStayInside(File zipFile, File targetDir) {
        try (ZipFile zip = new ZipFile(zipFile)) {
            String basePath = targetDir.getCanonicalPath();
            // The trailing separator keeps a sibling such as /s/output from passing the prefix
            // test for /s/out.
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName().replace('\\', '/');
                String entryPath = new File(targetDir, name).getCanonicalPath();
                // An entry that resolves to the target itself, such as ./, is allowed.
                if (!entryPath.equals(basePath) && !entryPath.startsWith(basePrefix)) {
                    return false;
                }
            }
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The destination is destinationPath joined to extractFolderName with a plain
                // slash; mkdirs also creates any missing parents.
                File targetDir = new File(activity.destinationPath + "/" + activity.extractFolderName);
                if (!targetDir.exists()) {
                    targetDir.mkdirs();
                }
                File zipFile = new File(activity.zipPath);
                // If any entry would land outside the target, nothing is extracted, yet the path
                // is still passed to the UI below.
                if (entriesStayInside(zipFile, targetDir)) {
                    new ZipArchive();
                    ZipArchive.file_unzip(zipFile.getPath(), targetDir.getPath(), "");
                }
                String path = targetDir.getPath();
                // Hands the target path to the UI thread through a PathRunnable.
                activity.runOnUiThread(new PathRunnable(activity, path, 15));
                return;
            }
            case 1: {
                // The scratch folder is the app-named folder on external storage plus .zipExtract;
                // mkdir creates only the last level, so appDir has to be made first.
                String storageRoot = String.valueOf(Environment.getExternalStorageDirectory());
                String appName = activity.getString(R.string.app_name);
                File appDir = new File(storageRoot + "/" + appName);
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                String appPath = appDir.getPath();
                activity.currentFile = new File(appPath + "/.zipExtract");
                if (!activity.currentFile.exists()) {
                    activity.currentFile.mkdir();
                }
                // This path becomes the first entry added to pathHistory further below.
                activity.currentPath = activity.currentFile.getPath();
                String zipPath = activity.zipPath;
                // top-level entry name -> names of its direct children
                HashMap<String, List<String>> children = new HashMap<>();
                // Open or read failures are printed and keep whatever was collected so far; the
                // listing still goes on with it.
                try (ZipFile zip = new ZipFile(zipPath)) {
                    Enumeration<? extends ZipEntry> entries = zip.entries();
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = entries.nextElement();
                        // Directory entries count only at depth two; e.g. docs/img/ splits into
                        // [docs, img] and adds img under docs, while a bare docs/ splits into
                        // [docs] and is skipped.
                        if (entry.isDirectory()) {
                            String[] parts = entry.getName().split("/");
                            String top = parts[0];
                            String last = parts[parts.length - 1];
                            if (parts.length == 2) {
                                List<String> names = children.get(top);
                                if (names == null) {
                                    names = new ArrayList<>();
                                }
                                // Empty names and repeats are dropped, so each child is kept once.
                                if (last != null && !last.equalsIgnoreCase("") && !names.contains(last)) {
                                    names.add(last);
                                }
                                // Putting the list back matters when it was just created; for a
                                // list that already existed it changes nothing.
                                children.put(top, names);
                            }
                            continue;
                        }
                        String[] parts = entry.getName().split("/");
                        // Files deeper than one folder are ignored; a top-level a.txt maps to a
                        // list holding itself, and a/b.txt adds b.txt under a.
                        if (parts.length != 2 && parts.length != 1) {
                            continue;
                        }
                        String top = parts[0];
                        String last = parts[parts.length - 1];
                        List<String> names = children.get(top);
                        if (names == null) {
                            names = new ArrayList<>();
                        }
                        if (last != null && !last.equalsIgnoreCase("") && !names.contains(last)) {
                            names.add(last);
                        }
                        children.put(top, names);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // HashMap keys come out in no fixed order, so the listed order can differ between
                // runs.
                ArrayList<String> keys = new ArrayList<>(children.keySet());
                for (int i = 0; i < keys.size(); i++) {
                    String key = keys.get(i);
                    // With exactly one top-level name, the archive is treated as a single root,
                    // which yields either one file item or that folder's children.
                    if (keys.size() == 1) {
                        String[] dotParts = key.split("\\.", -1);
                        String extension = dotParts[dotParts.length - 1];
                        // A null type sends this key down the folder branch below.
                        String mimeType = file_Utils.get_type_FilePath(key);
                        phoneStorageFiles files = new phoneStorageFiles();
                        files.setStorage_fileName(key);
                        files.setFile_storage_Path(key);
                        files.setFile_Favorite_storage(false);
                        files.setIs_select_Visible(true);
                        files.setCheck_file_Selected(true);
                        if (mimeType == null) {
                            // a single top-level folder: list its children instead
                            List<String> names = children.get(key);
                            if (names == null) {
                                names = new ArrayList<>();
                            }
                            for (int j = 0; j < names.size(); j++) {
                                String child = names.get(j);
                                phoneStorageFiles childFile = new phoneStorageFiles();
                                childFile.setStorage_fileName(child);
                                childFile.setFile_storage_Path(child);
                                childFile.setFile_Favorite_storage(false);
                                childFile.setIs_select_Visible(true);
                                childFile.setCheck_file_Selected(true);
                                // Every listed item starts selected; selectedCount grows by one
                                // for each item added and is not reset here.
                                activity.selectedCount++;
                                String[] childParts = child.split("\\.", -1);
                                String childExtension = childParts[childParts.length - 1];
                                String childType = file_Utils.get_type_FilePath(child);
                                // A child counts as a directory when it has no known type and no
                                // dot; e.g. img gives the extension img, equal to its name, so
                                // true, while notes.xyz with an unknown type gives false.
                                childFile.setCheck_stor_Dir(childType == null
                                        && (childExtension == null || childExtension.equalsIgnoreCase(child)));
                                childFile.setFile_min_Type(childType);
                                activity.itemList.add(childFile);
                            }
                            continue;
                        }
                        // A single top-level file is marked as not a directory outright.
                        files.setCheck_stor_Dir(false);
                        files.setFile_min_Type(mimeType);
                        activity.selectedCount++;
                        activity.itemList.add(files);
                    } else {
                        // With several top-level names, each one becomes one item, using the same
                        // directory test as above.
                        phoneStorageFiles files = new phoneStorageFiles();
                        files.setStorage_fileName(key);
                        files.setFile_storage_Path(key);
                        files.setFile_Favorite_storage(false);
                        files.setIs_select_Visible(true);
                        files.setCheck_file_Selected(true);
                        activity.selectedCount++;
                        String[] dotParts = key.split("\\.", -1);
                        String extension = dotParts[dotParts.length - 1];
                        String mimeType = file_Utils.get_type_FilePath(key);
                        files.setCheck_stor_Dir(mimeType == null
                                && (extension == null || extension.equalsIgnoreCase(key)));
                        files.setFile_min_Type(mimeType);
                        activity.itemList.add(files);
                    }
                }
                // Records the scratch path before the UI task reads the history.
                activity.pathHistory.add(activity.currentPath);
                // Posted to the UI thread because kind 2 touches views.
                activity.runOnUiThread(new ZipExtractTask(activity, 2));
                return;
            }
            default:
                // Hides the loader first, then binds the breadcrumb strip only if some history
                // exists.
                activity.loader.setVisibility(View.GONE);
                if (activity.pathHistory != null && activity.pathHistory.size() != 0) {
                    // The history drives a horizontal breadcrumb strip; dirListener is a static
                    // field, so every FileListAdapter shares it.
                    activity.directoryRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                    activity.directoryAdapter = new FileListAdapter(activity, activity.pathHistory, 12);
                    activity.directoryRecycler.setAdapter(activity.directoryAdapter);
                    FileListAdapter.dirListener = new FileListClickListener(activity, 0);
                }
                // Empty state: the list, bottom bar and select-all icon are hidden, and the icon
                // comes back only when selectedCount is non-zero.
                if (activity.itemList == null || activity.itemList.size() == 0) {
                    activity.dataRecycler.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.bottomView.setVisibility(View.GONE);
                    activity.selectAllIcon.setVisibility(View.GONE);
                    if (activity.selectedCount == 0) {
                        activity.selectAllIcon.setVisibility(View.GONE);
                    } else {
                        activity.selectAllIcon.setVisibility(View.VISIBLE);
                    }
                    activity.updateSelectionBar(activity.selectedCount, true, false);
                    return;
                }
                activity.dataRecycler.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
                activity.bottomView.setVisibility(View.VISIBLE);
                if (activity.selectedCount == 0) {
                    activity.selectAllIcon.setVisibility(View.GONE);
                } else {
                    activity.selectAllIcon.setVisibility(View.VISIBLE);
                }
                activity.selectAllIcon.setVisibility(View.VISIBLE);
                activity.updateSelectionBar(activity.selectedCount, false, true);
                // Match-parent size in both directions with zero margins, replacing any earlier
                // layout params of the list.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                layoutParams.setMargins(0, 0, 0, 0);
                activity.dataRecycler.setLayoutParams(layoutParams);
                activity.dataRecycler.setLayoutManager(new LinearLayoutManager(activity));
                // A new adapter is built over itemList on every run; both click listeners are
                // static, so setting them here replaces those of any other FileListAdapter.
                activity.fileAdapter = new FileListAdapter(activity, activity.itemList);
                activity.dataRecycler.setAdapter(activity.fileAdapter);
                FileListAdapter.launchListener = new FileListClickListener(activity, 1);
                FileListAdapter.listener = new FileListClickListener(activity, 2);
                return;
        }
    }
}
