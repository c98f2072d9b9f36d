/*
 * Runs the steps of the zip screen on File_Zip_Activity, chosen by type. Type 1 scans MediaStore
 * for .zip files and posts type 0, which sorts and shows them. Type 2 zips the selection, type 3
 * extracts an archive, and type 4 deletes the selection and posts the catch-all type, which
 * refreshes the screen and reports success. Types 1 to 4 share the activity's fileList and
 * selection fields and hand their results to the UI thread with runOnUiThread.
 */
package com.velvatra.filexplorer.files;

import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.File_Zip_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

public final class ZipFileTask implements Runnable {

    public final int type;
    public final File_Zip_Activity activity;

    public ZipFileTask(File_Zip_Activity file_Zip_Activity, int i) {
        this.type = i;
        this.activity = file_Zip_Activity;
    }

    @Override
    public final void run() {
        int i = this.type;
        File_Zip_Activity activityVar = this.activity;
        // i2 is used only as the copy-loop index in type 2.
        int i2 = 0;
        switch (i) {
            case 0:
                if (activityVar.fileList != null && activityVar.fileList.size() != 0) {
                    // Preference 2 uses comparator 1, 3 uses 3, and 4 uses 2. Preferences 5 and 6
                    // call sortByModified with true and false, and any other value uses comparator
                    // 0.
                    switch (File_Share_Pref_Manag.get_value_sort(activityVar)) {
                        default:
                            Collections.sort(activityVar.fileList, new FileSortComparator(0));
                            break;
                        case 2:
                            Collections.sort(activityVar.fileList, new FileSortComparator(1));
                            break;
                        case 3:
                            Collections.sort(activityVar.fileList, new FileSortComparator(3));
                            break;
                        case 4:
                            Collections.sort(activityVar.fileList, new FileSortComparator(2));
                            break;
                        case 5:
                            activityVar.sortByModified(true);
                            break;
                        case 6:
                            activityVar.sortByModified(false);
                            break;
                    }
                }
                // showFileList is called even when the list is null or empty.
                activityVar.showFileList();
                break;
            case 1:
                ArrayList<phoneStorageFiles> zipList = new ArrayList<>();
                // Only the _data path column is read, for every external file; the .zip filter is
                // applied below, row by row.
                Cursor cursor = activityVar.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_data"}, null, null, null);
                // Formatting lastModified and parsing it back drops the milliseconds, so a time of
                // 12:00:05.750 is stored as 12:00:05.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss");
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android";
                if (cursor != null) {
                    ArrayList<String> arlist_fav = File_Share_Pref_Manag.Fav_list_get(activityVar);
                    if (arlist_fav == null) {
                        arlist_fav = new ArrayList<>();
                    }
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            String file_path = cursor.getString(cursor.getColumnIndex("_data"));
                            // A row is kept only if its path ends in lowercase ".zip" and neither
                            // contains nor is contained in the Android folder path, compared
                            // ignoring case. Its name must also not start with ".", and its length
                            // must be nonzero, which also excludes missing files.
                            if (file_path != null && file_path.endsWith(".zip") && !path.toLowerCase().contains(file_path.toLowerCase()) && !file_path.toLowerCase().contains(path.toLowerCase()) && !new File(file_path).getName().startsWith(".") && new File(file_path).length() != 0) {
                                phoneStorageFiles storage_file = new phoneStorageFiles();
                                storage_file.setStorage_fileName(new File(file_path).getName());
                                storage_file.setFile_storage_Path(file_path);
                                storage_file.setFile_size(new File(file_path).length());
                                try {
                                    storage_file.setFile_date(dateFormat.parse(dateFormat.format(Long.valueOf(new File(file_path).lastModified()))));
                                } catch (ParseException e) {
                                    // A parse failure is only logged; the entry is still added,
                                    // with its date left unset.
                                    e.printStackTrace();
                                }
                                if (arlist_fav.contains(file_path)) {
                                    storage_file.setFile_Favorite_storage(true);
                                } else {
                                    storage_file.setFile_Favorite_storage(false);
                                }
                                storage_file.setCheck_stor_Dir(false);
                                storage_file.setIs_select_Visible(false);
                                storage_file.setCheck_file_Selected(false);
                                zipList.add(storage_file);
                            }
                            cursor.moveToNext();
                        }
                    }
                    cursor.close();
                }
                // The list is replaced even when the query returned no cursor, which leaves it
                // empty.
                activityVar.fileList = zipList;
                activityVar.runOnUiThread(new ZipFileTask(activityVar, 0));
                break;
            case 2:
                File sourceFile;
                File z_folder;
                // A single selection is zipped in place with no temporary folder, so z_folder
                // stays null; a missing path is created as an empty directory.
                if (activityVar.selectedCount == 1) {
                    sourceFile = new File(activityVar.fileList.get(activityVar.selectedIndex).getFile_storage_Path());
                    if (!sourceFile.exists()) {
                        sourceFile.mkdir();
                    }
                    z_folder = null;
                } else {
                    // Several selections are copied into <external>/<app_name>/.ZIP/<pendingPath>
                    // before zipping.
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activityVar.getString(R.string.app_name));
                    // mkdirs creates the app folder, and later the hidden .ZIP folder, together
                    // with any missing parents on first use; on later runs they already exist.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    z_folder = new File(FileNameUtils.appendFilePath(file, new StringBuilder(), "/.ZIP"));
                    if (!z_folder.exists()) {
                        z_folder.mkdirs();
                    }
                    File filesFolder = new File(z_folder.getPath() + "/" + activityVar.pendingPath);
                    if (!filesFolder.exists()) {
                        filesFolder.mkdir();
                    }
                    // several selected files are first copied into one folder, which is then zipped
                    while (i2 < activityVar.fileList.size()) {
                        // Null and unselected entries are skipped, and each selected file keeps
                        // its name inside the folder.
                        if (activityVar.fileList.get(i2) != null && activityVar.fileList.get(i2).isCheck_file_Selected()) {
                            File source = new File(activityVar.fileList.get(i2).getFile_storage_Path());
                            File dest = new File(filesFolder.getPath() + "/" + source.getName());
                            File_Storage_fun.copyFile(source, dest, activityVar);
                        }
                        i2++;
                    }
                    sourceFile = filesFolder;
                }
                // Both branches produce compressPath/<pendingPath>.zip, because the temporary
                // folder is named after pendingPath; "docs" gives compressPath/docs.zip.
                String destnFilePath = activityVar.selectedCount == 1 ? FileNameUtils.appendFourStrings(new StringBuilder(), activityVar.compressPath, "/", activityVar.pendingPath, ".zip") : activityVar.compressPath + "/" + sourceFile.getName() + ".zip";
                // Compression finishes on this thread before the result is posted.
                ZipArchive.file_zip(sourceFile.getPath(), destnFilePath, "");
                // FileResultRunnable receives the archive path, the zipped source and the
                // temporary root, which is null for a single selection.
                activityVar.runOnUiThread(new FileResultRunnable(activityVar, destnFilePath, sourceFile, z_folder, 9));
                break;
            case 3:
                File outputFile = new File(activityVar.extractPath);
                // The archive is extracted into a sibling folder named lastPath, so
                // /sdcard/Download/a.zip with lastPath "a" unpacks into /sdcard/Download/a.
                File extractDirectory = new File(outputFile.getParent() + "/" + activityVar.lastPath);
                // mkdirs also creates missing parents; an existing folder is reused as it is.
                if (!extractDirectory.exists()) {
                    extractDirectory.mkdirs();
                }
                new ZipArchive();
                // Extraction finishes before WorkerCallback is posted with the target directory.
                ZipArchive.file_unzip(outputFile.getPath(), extractDirectory.getPath(), "");
                String directory = extractDirectory.getPath();
                activityVar.runOnUiThread(new WorkerCallback(activityVar, directory, 16));
                break;
            case 4:
                if (activityVar.fileList != null) {
                    for (int k = 0; k < activityVar.fileList.size(); k++) {
                        // Only files whose deletion succeeds are passed to the media scanner.
                        if (activityVar.fileList.get(k).isCheck_file_Selected() && File_Storage_fun.deleteFile(new File(activityVar.fileList.get(k).getFile_storage_Path()), activityVar)) {
                            MediaScannerConnection.scanFile(activityVar, new String[]{new File(activityVar.fileList.get(k).getFile_storage_Path()).getPath()}, null, new MediaScanListener6(1));
                        }
                    }
                }
                if (activityVar.fileList != null) {
                    // This pass removes every selected entry, whether or not its file was deleted,
                    // and hides all checkboxes.
                    for (int p = 0; p < activityVar.fileList.size(); p++) {
                        activityVar.fileList.get(p).setIs_select_Visible(false);
                        if (activityVar.fileList.get(p).isCheck_file_Selected()) {
                            activityVar.fileList.remove(p);
                            // Stepping back rechecks the element that shifted into p.
                            p--;
                        }
                    }
                }
                // Type 5 falls to the default branch, which updates the screen on the UI thread.
                activityVar.runOnUiThread(new ZipFileTask(activityVar, 5));
                break;
            default:
                activityVar.updateSelectionUi(0, true, false);
                activityVar.bottomView.setVisibility(View.GONE);
                if (activityVar.adapter != null) {
                    activityVar.adapter.notifyDataSetChanged();
                }
                // The progress dialog is closed only if it exists and is still showing.
                if (activityVar.progressDialog != null && activityVar.progressDialog.isShowing()) {
                    activityVar.progressDialog.dismiss();
                }
                // The inline ad container follows the list: visible when there are entries, hidden
                // when the list is null or empty.
                if (activityVar.fileList != null && activityVar.fileList.size() != 0) {
                    activityVar.recyclerView.setVisibility(View.VISIBLE);
                    activityVar.emptyView.setVisibility(View.GONE);
                    activityVar.inlineAdContainer.setVisibility(View.VISIBLE);
                } else {
                    activityVar.recyclerView.setVisibility(View.GONE);
                    activityVar.emptyView.setVisibility(View.VISIBLE);
                    activityVar.inlineAdContainer.setVisibility(View.GONE);
                }
                // The success toast appears however the deletions went, and also when any other
                // unlisted type reaches this branch.
                Toast.makeText(activityVar, activityVar.getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
