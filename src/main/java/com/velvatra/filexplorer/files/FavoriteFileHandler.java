/*
 * Handles callbacks from the favorites file screen by reading and changing the held
 * All_File_Fav_Activity's fileList, pathStack, fileAdapter and views directly. Taps on list rows
 * do one of three things: toggle selection, open a folder by pushing its path onto pathStack and
 * calling loadDirectory, or hand the file to an image viewer, video player, package installer, zip
 * screen or system chooser. Taps on path stack entries trim the stack back to that entry. Delete
 * events prune fileList and swap between the list and the empty view. The last entry of pathStack
 * always names the directory that is reloaded, and fileList is cleared before each loadDirectory
 * call.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.All_File_Fav_Activity;
import com.velvatra.filexplorer.files.activity.File_Open_Zip_Activity;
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

/**
 * One listener type serves several callbacks, and `mode` picks the behavior: accept treats 3 as a
 * delete, 5 as a reload and anything else as an error, while onItemClick treats 0 as a list item
 * and anything else as a path stack entry. onItemLongClick (mode 1) starts selection mode.
 */
public final class FavoriteFileHandler implements Listener, Callback2, OnItemClickListener, OnItemLongClickListener {
    /**
     * This is set once by the constructor and decides which branch each callback takes.
     */
    public final int mode;
    public final All_File_Fav_Activity activity;

    @Override
    public void onSdCardSelected() {
        // Both cases start the copy or move toward the "sdcard" target, so mode does not change
        // the result here.
        int i = this.mode;
        All_File_Fav_Activity all_File_Fav_Activity = this.activity;
        switch (i) {
            case 0:
                all_File_Fav_Activity.startCopyMove("sdcard");
                return;
            default:
                all_File_Fav_Activity.startCopyMove("sdcard");
                return;
        }
    }

    @Override
    public void onInternalSelected() {
        // As with the SD card callback, every mode passes "internal" to startCopyMove.
        int i = this.mode;
        All_File_Fav_Activity all_File_Fav_Activity = this.activity;
        switch (i) {
            case 0:
                all_File_Fav_Activity.startCopyMove("internal");
                return;
            default:
                all_File_Fav_Activity.startCopyMove("internal");
                return;
        }
    }

    @Override
    public void accept(Object event) {
        int i = this.mode;
        All_File_Fav_Activity all_File_Fav_Activity = this.activity;
        switch (i) {
            case 3: {
                DeleteEvent deleteEvent = (DeleteEvent) event;
                // Nothing happens if the event carries no paths or the list is already empty, and
                // the views are left untouched.
                ArrayList paths = deleteEvent.paths;
                if (paths != null && paths.size() != 0) {
                    ArrayList fileList = all_File_Fav_Activity.fileList;
                    if (fileList != null && fileList.size() != 0) {
                        // For each deleted path, the first row whose path matches ignoring case is
                        // removed. The break stops the scan after one removal, because the indices
                        // shift.
                        for (int i2 = 0; i2 < paths.size(); i2++) {
                            for (int i3 = 0; i3 < fileList.size(); i3++) {
                                if (((phoneStorageFiles) fileList.get(i3)).getFile_storage_Path().equalsIgnoreCase((String) paths.get(i2))) {
                                    fileList.remove(i3);
                                    break;
                                }
                            }
                            // This is a second check on the first two rows for the same path.
                            // Example: with rows [A, A] and A deleted, the loop leaves [A], the
                            // index-1 test is skipped because size is 1, and the index-0 test
                            // removes the last A. Any exception is only printed.
                            try {
                                if (fileList.size() != 1 && 1 < fileList.size() && ((phoneStorageFiles) fileList.get(1)).getFile_storage_Path().equalsIgnoreCase((String) paths.get(i2))) {
                                    fileList.remove(1);
                                }
                                if (fileList.size() != 0 && ((phoneStorageFiles) fileList.get(0)).getFile_storage_Path().equalsIgnoreCase((String) paths.get(i2))) {
                                    fileList.remove(0);
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                        RecyclerView.Adapter fileAdapter = all_File_Fav_Activity.fileAdapter;
                        if (fileAdapter != null) {
                            fileAdapter.notifyDataSetChanged();
                        }
                        // A non-empty list shows the recycler and frameInline. An empty one shows
                        // emptyView instead.
                        if (fileList.size() != 0) {
                            all_File_Fav_Activity.dataRecycler.setVisibility(View.VISIBLE);
                            all_File_Fav_Activity.emptyView.setVisibility(View.GONE);
                            all_File_Fav_Activity.frameInline.setVisibility(View.VISIBLE);
                            return;
                        }
                        all_File_Fav_Activity.dataRecycler.setVisibility(View.GONE);
                        all_File_Fav_Activity.emptyView.setVisibility(View.VISIBLE);
                        all_File_Fav_Activity.frameInline.setVisibility(View.GONE);
                        return;
                    }
                }
                return;
            }
            case 4: {
                Throwable throwable = (Throwable) event;
                return;
            }
            case 5: {
                String name = ((ItemEntry) event).name;
                // A reload happens only for a non-null, non-empty name. It reads the top of
                // pathStack, so pathStack must not be empty here.
                if (name != null && !name.equalsIgnoreCase("")) {
                    all_File_Fav_Activity.fileList.clear();
                    ArrayList pathStack = all_File_Fav_Activity.pathStack;
                    all_File_Fav_Activity.loadDirectory((String) pathStack.get(pathStack.size() - 1));
                }
                return;
            }
            default: {
                Throwable throwable = (Throwable) event;
                return;
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        int i = this.mode;
        All_File_Fav_Activity all_File_Fav_Activity = this.activity;
        switch (i) {
            case 0: {
                ArrayList fileList = all_File_Fav_Activity.fileList;
                // While selection boxes are visible, a tap flips the row's checked flag instead of
                // opening it. updateSelection then runs after the adapter refresh.
                if (((phoneStorageFiles) fileList.get(position)).isIs_select_Visible()) {
                    phoneStorageFiles selected = (phoneStorageFiles) fileList.get(position);
                    if (selected.isCheck_file_Selected()) {
                        selected.setCheck_file_Selected(false);
                    } else {
                        selected.setCheck_file_Selected(true);
                    }
                    all_File_Fav_Activity.fileAdapter.notifyDataSetChanged();
                    all_File_Fav_Activity.updateSelection();
                    return;
                }
                phoneStorageFiles bVar = (phoneStorageFiles) fileList.get(position);
                File file = new File(bVar.getFile_storage_Path());
                String file_min_Type = bVar.getFile_min_Type();
                if (file.isDirectory()) {
                    // An unreadable folder shows a toast, and the list and stack stay as they
                    // were.
                    if (!file.canRead()) {
                        Toast.makeText(all_File_Fav_Activity, "Folder can't be read!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Selection flags are cleared and the adapter refreshed before the list is
                    // emptied and the new folder is pushed and loaded.
                    for (int j = 0; j < fileList.size(); j++) {
                        if (fileList.get(j) != null) {
                            ((phoneStorageFiles) fileList.get(j)).setCheck_file_Selected(false);
                        }
                    }
                    all_File_Fav_Activity.fileAdapter.notifyDataSetChanged();
                    fileList.clear();
                    all_File_Fav_Activity.pathStack.add(bVar.getFile_storage_Path());
                    all_File_Fav_Activity.loadDirectory(bVar.getFile_storage_Path());
                    return;
                }
                Intent intent;
                // JPEG, PNG and WebP files go to the image viewer as a one-item static list, which
                // also carries the favorite flag. The shared launch code below runs after this.
                if (file_min_Type != null && (file_min_Type.equalsIgnoreCase("image/jpeg") || file_min_Type.equalsIgnoreCase("image/png") || file_min_Type.equalsIgnoreCase("image/webp"))) {
                    Images_Pojo ghVar2 = new Images_Pojo();
                    ghVar2.setPhoto_fileName(bVar.getStorage_fileName());
                    ghVar2.setPhoto_Path(bVar.getFile_storage_Path());
                    ghVar2.setCheck_photo_Favorite(bVar.isFile_Favorite_storage());
                    file_Custome.get_ImageList = new ArrayList<>();
                    file_Custome.get_ImageList.add(ghVar2);
                    intent = new Intent(all_File_Fav_Activity, Image_view_Activity.class);
                } else if (file_min_Type != null && (file_min_Type.equalsIgnoreCase("video/mp4") || file_min_Type.equalsIgnoreCase("video/x-matroska"))) {
                    Images_Pojo ghVar4 = new Images_Pojo();
                    ghVar4.setPhoto_fileName(bVar.getStorage_fileName());
                    ghVar4.setPhoto_Path(bVar.getFile_storage_Path());
                    ArrayList<Images_Pojo> videoList = new ArrayList<>();
                    file_Custome.get_Video_List = videoList;
                    videoList.add(ghVar4);
                    intent = new Intent(all_File_Fav_Activity, VideoPlayActivity.class);
                } else if (file_min_Type != null && file_min_Type.equalsIgnoreCase("application/vnd.android.package-archive")) {
                    try {
                        Intent intent4 = new Intent("android.intent.action.INSTALL_PACKAGE");
                        String file_mime = file_Utils.get_type_FilePath(bVar.getFile_storage_Path());
                        Uri uri;
                        // From API 24 a content URI from FileProvider is used, with the authority
                        // set to the package name plus ".provider". Older versions get a plain
                        // file URI.
                        if (Build.VERSION.SDK_INT >= 24) {
                            String authority = all_File_Fav_Activity.getApplicationContext().getPackageName() + ".provider";
                            uri = FileProvider.getUriForFile(all_File_Fav_Activity, authority, new File(bVar.getFile_storage_Path()));
                        } else {
                            uri = Uri.fromFile(new File(bVar.getFile_storage_Path()));
                        }
                        intent4.setFlags(1);
                        intent4.setDataAndType(uri, file_mime);
                        all_File_Fav_Activity.startActivity(intent4);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(all_File_Fav_Activity, "Unable to install this file", Toast.LENGTH_SHORT).show();
                    }
                    // Any failure while building or launching the installer is logged and shown
                    // to the user.
                    return;
                } else if (file_min_Type != null && file_min_Type.equalsIgnoreCase("application/zip")) {
                    // mkdir creates only this last folder, so the external storage root must
                    // already exist.
                    File extractDirectory = new File(Environment.getExternalStorageDirectory() + "/" + all_File_Fav_Activity.getString(R.string.app_name));
                    if (!extractDirectory.exists()) {
                        extractDirectory.mkdir();
                    }
                    // clear out any previous extraction before opening the archive
                    File zipFile = new File(FileNameUtils.appendFilePath(extractDirectory, new StringBuilder(), "/.zipExtract"));
                    // The media scan runs only if the old folder existed and deleteFile reported
                    // success.
                    if (zipFile.exists() && File_Storage_fun.deleteFile(zipFile, all_File_Fav_Activity)) {
                        MediaScannerConnection.scanFile(all_File_Fav_Activity, new String[]{zipFile.getPath()}, null, new MediaScanListener3(0));
                    }
                    // The zip screen gets the archive name and path and is started with request
                    // code 40.
                    Intent intent7 = new Intent(all_File_Fav_Activity, File_Open_Zip_Activity.class);
                    intent7.putExtra("ZipName", bVar.getStorage_fileName());
                    intent7.putExtra("ZipPath", bVar.getFile_storage_Path());
                    all_File_Fav_Activity.startActivityForResult(intent7, 40);
                    return;
                } else {
                    // Every other type sets the static fm_AppOpenAds.is_showing flag and then
                    // opens a chooser titled "Open with". The chooser gets a FileProvider URI with
                    // read permission granted.
                    fm_AppOpenAds.is_showing = true;
                    Uri attachUri = FileProvider.getUriForFile(all_File_Fav_Activity, all_File_Fav_Activity.getPackageName() + ".provider", file);
                    Intent newIntent = new Intent();
                    newIntent.setAction(Intent.ACTION_VIEW);
                    newIntent.setDataAndType(attachUri, file_Utils.get_type_FilePath(file.getPath()));
                    newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    all_File_Fav_Activity.startActivity(Intent.createChooser(newIntent, "Open with"));
                    return;
                }
                // Only the image and video branches reach this point. They open at index 0 of
                // their one-item list and share the activity's pathStack list object through
                // file_Custome before starting with request code 30.
                intent.putExtra("pos", 0);
                file_Custome.FilePaths_arraylist = all_File_Fav_Activity.pathStack;
                all_File_Fav_Activity.startActivityForResult(intent, 30);
                return;
            }
            default: {
                String targetPath = (String) all_File_Fav_Activity.pathStack.get(position);
                // Every entry above the tapped position is removed, so the tapped entry becomes
                // the top of the stack. Example: with [root, A, B, C] and position 1, entries 3
                // and 2 are removed, leaving [root, A], and A is loaded.
                for (int size = all_File_Fav_Activity.pathStack.size() - 1; size > position; size--) {
                    all_File_Fav_Activity.pathStack.remove(size);
                }
                all_File_Fav_Activity.fileList.clear();
                ArrayList pathStack = all_File_Fav_Activity.pathStack;
                all_File_Fav_Activity.loadDirectory((String) pathStack.get(pathStack.size() - 1));
                return;
            }
        }
    }

    /**
     * A long press selects the row and shows the selection boxes on every row.
     */
    @Override
    public void onItemLongClick(int position) {
        // updateSelection runs only after every row has had its selection box turned on and the
        // adapter has been refreshed.
        All_File_Fav_Activity activity = this.activity;
        ((phoneStorageFiles) activity.fileList.get(position)).setCheck_file_Selected(true);
        for (int i = 0; i < activity.fileList.size(); i++) {
            if (activity.fileList.get(i) != null) {
                ((phoneStorageFiles) activity.fileList.get(i)).setIs_select_Visible(true);
            }
        }
        activity.fileAdapter.notifyDataSetChanged();
        activity.updateSelection();
    }

    /**
     * The mode value is stored as given, and the callbacks later read it to pick their branch.
     */
    public FavoriteFileHandler(All_File_Fav_Activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }
}
