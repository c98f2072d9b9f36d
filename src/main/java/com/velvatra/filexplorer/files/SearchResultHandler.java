/*
 * Serves File_Search_Activity in several listener roles, with switching_field choosing what accept
 * does. As a bus consumer it removes deleted files, copies favourite changes into both the full
 * phoneFiles list and the shown arrList, and merges newly listed files into both lists before
 * switching between the results view and the empty view. A tap opens the chosen result by its
 * type, or toggles its check while selection mode is on; a long press starts selection mode. Both
 * storage choices pass a fixed target name to copyOrMove.
 */
package com.velvatra.filexplorer.files;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.velvatra.filexplorer.files.activity.File_Open_Zip_Activity;
import com.velvatra.filexplorer.files.activity.File_Search_Activity;
import com.velvatra.filexplorer.files.activity.Image_view_Activity;
import com.velvatra.filexplorer.files.activity.VideoPlayActivity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;
import java.util.ArrayList;

public final class SearchResultHandler implements Consumer, Listener, OnItemClickListener, OnItemLongClickListener {
    /**
     * Chooses the role of accept: 0 takes delete events, 2 favourite updates, 4 file lists, and 1,
     * 3 or any other value takes a Throwable and returns without acting.
     */
    public final int switching_field;
    public final File_Search_Activity activity;

    @Override
    public final void onSdCardSelected() {
        // Every switching_field value passes "sdcard" to copyOrMove.
        int i = this.switching_field;
        File_Search_Activity searchActivity = this.activity;
        switch (i) {
            case 0:
                searchActivity.copyOrMove("sdcard");
                return;
            default:
                searchActivity.copyOrMove("sdcard");
                return;
        }
    }

    @Override
    public final void onInternalSelected() {
        // Every switching_field value passes "internal" to copyOrMove.
        int i = this.switching_field;
        File_Search_Activity searchActivity = this.activity;
        switch (i) {
            case 0:
                searchActivity.copyOrMove("internal");
                return;
            default:
                searchActivity.copyOrMove("internal");
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        int i = this.switching_field;
        File_Search_Activity searchActivity = this.activity;
        int index = 0;
        switch (i) {
            case 0:
                DeleteEvent deleteEvent = (DeleteEvent) obj;
                // A null or empty list of deleted files is ignored.
                if (deleteEvent.files != null && deleteEvent.files.size() != 0) {
                    searchActivity.removeFiles(deleteEvent.files);
                    return;
                }
                return;
            case 1:
                Throwable error = (Throwable) obj;
                return;
            case 2:
                ItemEntry itemEntry = (ItemEntry) obj;
                String entryPath = itemEntry.name;
                // The entry's name is the file path and selected is the new favourite flag; a null
                // or empty path is ignored.
                if (entryPath == null || entryPath.equalsIgnoreCase("")) {
                    return;
                }
                boolean favorite = itemEntry.selected;
                String targetPath = itemEntry.name;
                ArrayList allFiles = searchActivity.phoneFiles;
                if (allFiles != null && allFiles.size() != 0) {
                    // Only the first path match, compared ignoring case, is updated in each list;
                    // the full list is updated even when arrList is empty.
                    for (int j = 0; j < searchActivity.phoneFiles.size(); j++) {
                        phoneStorageFiles storageFile = (phoneStorageFiles) searchActivity.phoneFiles.get(j);
                        if (storageFile.getFile_storage_Path() != null && storageFile.getFile_storage_Path().equalsIgnoreCase(targetPath)) {
                            storageFile.setFile_Favorite_storage(favorite);
                            break;
                        }
                    }
                }
                ArrayList shownFiles = searchActivity.arrList;
                if (shownFiles == null || shownFiles.size() == 0) {
                    return;
                }
                // When the file is shown, only its row is redrawn, and with no adapter only the
                // data changes; for example, a match at index 3 calls notifyItemChanged(3).
                while (index < shownFiles.size()) {
                    phoneStorageFiles shownFile = (phoneStorageFiles) shownFiles.get(index);
                    if (shownFile.getFile_storage_Path() != null && shownFile.getFile_storage_Path().equalsIgnoreCase(targetPath)) {
                        shownFile.setFile_Favorite_storage(favorite);
                        FileListAdapter2 listAdapter = searchActivity.adapter;
                        if (listAdapter == null) {
                            return;
                        }
                        listAdapter.notifyItemChanged(index);
                        return;
                    }
                    index++;
                }
                return;
            case 3:
                Throwable searchError = (Throwable) obj;
                return;
            case 4:
                FileList fileList = (FileList) obj;
                ArrayList addedFiles = new ArrayList();
                ArrayList newFiles = fileList.files;
                if (newFiles != null && newFiles.size() != 0) {
                    ArrayList incomingFiles = fileList.files;
                    if (incomingFiles == null) {
                        incomingFiles = new ArrayList();
                    }
                    // Hidden names starting with "." and directories are skipped, as are files
                    // whose type lookup returns null; each kept file is inserted at the front of
                    // phoneFiles, so incoming files a, b end up in the order b, a.
                    while (index < incomingFiles.size()) {
                        File file = (File) incomingFiles.get(index);
                        if (!file.getName().startsWith(".")) {
                            if (!file.isFile()) {
                                if (file.isDirectory()) {
                                }
                            } else {
                                String mimeType = file_Utils.get_type_FilePath(file.getPath());
                                if (mimeType != null) {
                                    phoneStorageFiles newFile = new phoneStorageFiles();
                                    newFile.setStorage_fileName(file.getName());
                                    newFile.setFile_storage_Path(file.getPath());
                                    if (file.isDirectory()) {
                                        newFile.setCheck_stor_Dir(true);
                                    } else {
                                        newFile.setCheck_stor_Dir(false);
                                    }
                                    newFile.setIs_select_Visible(false);
                                    newFile.setCheck_file_Selected(false);
                                    newFile.setFile_min_Type(mimeType);
                                    searchActivity.phoneFiles.add(0, newFile);
                                    addedFiles.add(newFile);
                                }
                            }
                        }
                        index++;
                    }
                    // A kept file is also put at the front of arrList when its name contains the
                    // trimmed search text, ignoring case; inserting in addedFiles order gives the
                    // same reversed order, b before a. An empty search text matches every file.
                    if (addedFiles.size() != 0) {
                        for (int j = 0; j < addedFiles.size(); j++) {
                            if (((phoneStorageFiles) addedFiles.get(j)).getStorage_fileName().toLowerCase().contains(searchActivity.et_search.getText().toString().trim().toLowerCase())) {
                                searchActivity.arrList.add(0, (phoneStorageFiles) addedFiles.get(j));
                            }
                        }
                    }
                    // Without an adapter the list is built by setupAdapter instead of refreshed.
                    FileListAdapter2 resultAdapter = searchActivity.adapter;
                    if (resultAdapter != null) {
                        resultAdapter.notifyDataSetChanged();
                    } else {
                        searchActivity.setupAdapter();
                    }
                    ArrayList resultFiles = searchActivity.arrList;
                    if (resultFiles == null || resultFiles.size() == 0) {
                        searchActivity.rev_data.setVisibility(View.GONE);
                        searchActivity.ll_view_empty.setVisibility(View.VISIBLE);
                        searchActivity.img_in_layout_main.setVisibility(View.GONE);
                    } else {
                        searchActivity.rev_data.setVisibility(View.VISIBLE);
                        searchActivity.ll_view_empty.setVisibility(View.GONE);
                        searchActivity.img_in_layout_main.setVisibility(View.VISIBLE);
                    }
                }
                // Files listed in pending are removed whether or not any files were added.
                ArrayList removedFiles = fileList.pending;
                if (removedFiles == null || removedFiles.size() == 0) {
                    return;
                }
                searchActivity.removeFiles(removedFiles);
                return;
            default:
                Throwable loadError = (Throwable) obj;
                return;
        }
    }

    /**
     * i indexes arrList. The guard only checks that the list is non-empty, not that i is in
     * range.
     */
    public final void openItem(int i) {
        File_Search_Activity searchActivity = this.activity;
        // Nothing happens while the shown list is empty.
        if (searchActivity.arrList.size() > 0) {
            ArrayList shownFiles = searchActivity.arrList;
            // In selection mode a tap only flips the row's check and refreshes the list and the
            // bottom bar.
            if (((phoneStorageFiles) shownFiles.get(i)).isIs_select_Visible()) {
                if (((phoneStorageFiles) shownFiles.get(i)).isCheck_file_Selected()) {
                    ((phoneStorageFiles) shownFiles.get(i)).setCheck_file_Selected(false);
                } else {
                    ((phoneStorageFiles) shownFiles.get(i)).setCheck_file_Selected(true);
                }
                searchActivity.adapter.notifyDataSetChanged();
                searchActivity.updateBottomBar();
                return;
            }
            Intent intent = null;
            phoneStorageFiles storageFile = (phoneStorageFiles) shownFiles.get(i);
            File file = new File(storageFile.getFile_storage_Path());
            String mimeType = storageFile.getFile_min_Type();
            // Directories are not opened from search results.
            if (file.isDirectory()) {
                return;
            }
            // Images and videos are passed as a one-item static list in file_Custome with "pos"
            // set to 0; the image item also carries the favourite flag.
            if (mimeType != null && (mimeType.equalsIgnoreCase("image/jpeg") || mimeType.equalsIgnoreCase("image/png") || mimeType.equalsIgnoreCase("image/webp"))) {
                Images_Pojo imagePojo = new Images_Pojo();
                imagePojo.setPhoto_fileName(storageFile.getStorage_fileName());
                imagePojo.setPhoto_Path(storageFile.getFile_storage_Path());
                imagePojo.setCheck_photo_Favorite(storageFile.isFile_Favorite_storage());
                ArrayList imageList = new ArrayList();
                file_Custome.get_ImageList = imageList;
                imageList.add(imagePojo);
                intent = new Intent(searchActivity, Image_view_Activity.class);
                intent.putExtra("pos", 0);
            } else if (mimeType != null && (mimeType.equalsIgnoreCase("video/mp4") || mimeType.equalsIgnoreCase("video/x-matroska"))) {
                Images_Pojo videoPojo = new Images_Pojo();
                videoPojo.setPhoto_fileName(storageFile.getStorage_fileName());
                videoPojo.setPhoto_Path(storageFile.getFile_storage_Path());
                ArrayList<Images_Pojo> videoList = new ArrayList<>();
                file_Custome.get_Video_List = videoList;
                videoList.add(videoPojo);
                intent = new Intent(searchActivity, VideoPlayActivity.class);
                intent.putExtra("pos", 0);
            } else if (mimeType != null && mimeType.equalsIgnoreCase("application/vnd.android.package-archive")) {
                try {
                    // APKs go to the package installer with a FileProvider content URI from API 24
                    // and a file URI before that; flag 1 grants read access to that URI, and any
                    // exception here shows a toast instead.
                    fm_AppOpenAds.is_showing = true;
                    Intent installIntent = new Intent("android.intent.action.INSTALL_PACKAGE");
                    String apkType = file_Utils.get_type_FilePath(storageFile.getFile_storage_Path());
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= 24) {
                        String authority = searchActivity.getApplicationContext().getPackageName() + ".provider";
                        uri = FileProvider.getUriForFile(searchActivity, authority, new File(storageFile.getFile_storage_Path()));
                    } else {
                        uri = Uri.fromFile(new File(storageFile.getFile_storage_Path()));
                    }
                    installIntent.setFlags(1);
                    installIntent.setDataAndType(uri, apkType);
                    searchActivity.startActivity(installIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(searchActivity, "Unable to open this file", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (mimeType != null && mimeType.equalsIgnoreCase("application/zip")) {
                // Zips open in File_Open_Zip_Activity after the app folder is created if missing
                // and its hidden .zipExtract folder is cleared; the media scan runs only when that
                // folder existed and deleteFile returned true.
                File appFolder = new File(Environment.getExternalStorageDirectory() + "/" + searchActivity.getString(R.string.app_name));
                if (!appFolder.exists()) {
                    appFolder.mkdir();
                }
                File extractFolder = new File(FileNameUtils.appendFilePath(appFolder, new StringBuilder(), "/.zipExtract"));
                if (extractFolder.exists() && File_Storage_fun.deleteFile(extractFolder, searchActivity)) {
                    MediaScannerConnection.scanFile(searchActivity, new String[]{extractFolder.getPath()}, null, new ScanCompletedListener(0));
                }
                intent = new Intent(searchActivity, File_Open_Zip_Activity.class);
                intent.putExtra("ZipName", storageFile.getStorage_fileName());
                intent.putExtra("ZipPath", storageFile.getFile_storage_Path());
            } else {
                // Any other type opens through a chooser for a VIEW intent on a FileProvider URI
                // with read access granted.
                fm_AppOpenAds.is_showing = true;
                Uri contentUri = FileProvider.getUriForFile(searchActivity, searchActivity.getPackageName() + ".provider", file);
                Intent viewIntent = new Intent();
                viewIntent.setAction("android.intent.action.VIEW");
                viewIntent.setDataAndType(contentUri, file_Utils.get_type_FilePath(file.getPath()));
                viewIntent.addFlags(1);
                intent = Intent.createChooser(viewIntent, "Open with");
            }
            // The directory and APK branches return earlier, so every path that reaches here has
            // set intent.
            searchActivity.startActivity(intent);
        }
    }

    public final void startSelection(int i) {
        File_Search_Activity searchActivity = this.activity;
        ((phoneStorageFiles) searchActivity.arrList.get(i)).setCheck_file_Selected(true);
        for (int j = 0; j < searchActivity.arrList.size(); j++) {
            if (searchActivity.arrList.get(j) != null) {
                ((phoneStorageFiles) searchActivity.arrList.get(j)).setIs_select_Visible(true);
            }
        }
        searchActivity.adapter.notifyDataSetChanged();
        searchActivity.updateBottomBar();
    }

    /** 6: a tap on a result row. */
    @Override
    public final void onItemClick(int position) {
        openItem(position);
    }

    /** 7: a long press on a result row. */
    @Override
    public final void onItemLongClick(int position) {
        startSelection(position);
    }

    public SearchResultHandler(File_Search_Activity searchActivity, int i) {
        this.switching_field = i;
        this.activity = searchActivity;
    }
}
