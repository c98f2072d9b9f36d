package com.velvatra.filexplorer.files;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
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
 * The storage browser's callbacks, one id per role:
 * 0 row tap (FileListAdapter2.itemClickListener) and the copy destination (CopyMoveDialog);
 * 1 row long press (FileListAdapter2.itemLongClickListener) and the move destination;
 * 2 breadcrumb root (FileListAdapter.sdAdapter);
 * 3 and 4 DeleteEvent and its error on the bus; 5 and 6 ItemEntry (favourite change) and its error.
 */
public final class StorageActionListener implements OnItemClickListener, OnItemLongClickListener, OnPathClickListener, Listener, Consumer<Object> {
    public final All_File_Storage_Activity activity;
    public final int id;

    public StorageActionListener(All_File_Storage_Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    /**
     * A tap on a row. In selection mode it toggles the row. Otherwise a folder is opened (pushed
     * on the path stack) and a file is opened: images and videos in the app's viewers, an APK in
     * the installer, a zip in the zip browser, anything else through an "Open with" chooser.
     */
    @Override
    public void onItemClick(int position) {
        ArrayList<phoneStorageFiles> fileList = activity.fileList;
        if (position < 0 || position >= fileList.size()) {
            return;
        }
        phoneStorageFiles item = fileList.get(position);
        if (item.isIs_select_Visible()) {
            item.setCheck_file_Selected(!item.isCheck_file_Selected());
            activity.fileAdapter.notifyItemChanged(position);
            activity.updateSelectionState();
            return;
        }
        File file = new File(item.getFile_storage_Path());
        if (file.isDirectory()) {
            if (!file.canRead()) {
                Toast.makeText(activity, "Folder can't be read!", Toast.LENGTH_SHORT).show();
                return;
            }
            // The folder is pushed before loading, so the top of the stack always names the
            // folder on show.
            activity.pathStack.add(file.getPath());
            fileList.clear();
            activity.loadDirectory(file.getPath());
            return;
        }
        String type = item.getFile_min_Type();
        if (type != null && (type.equalsIgnoreCase("image/jpeg") || type.equalsIgnoreCase("image/png") || type.equalsIgnoreCase("image/webp"))) {
            Images_Pojo image = new Images_Pojo();
            image.setPhoto_fileName(item.getStorage_fileName());
            image.setPhoto_Path(item.getFile_storage_Path());
            image.setCheck_photo_Favorite(item.isFile_Favorite_storage());
            // The viewer reads a one-item list from a static field, hence "pos" 0.
            file_Custome.get_ImageList = new ArrayList<>();
            file_Custome.get_ImageList.add(image);
            openViewer(new Intent(activity, Image_view_Activity.class));
        } else if (type != null && (type.equalsIgnoreCase("video/mp4") || type.equalsIgnoreCase("video/x-matroska"))) {
            Images_Pojo video = new Images_Pojo();
            video.setPhoto_fileName(item.getStorage_fileName());
            video.setPhoto_Path(item.getFile_storage_Path());
            ArrayList<Images_Pojo> videos = new ArrayList<>();
            videos.add(video);
            file_Custome.get_Video_List = videos;
            openViewer(new Intent(activity, VideoPlayActivity.class));
        } else if (type != null && type.equalsIgnoreCase("application/vnd.android.package-archive")) {
            try {
                fm_AppOpenAds.is_showing = true;
                Intent install = new Intent("android.intent.action.INSTALL_PACKAGE");
                install.setDataAndType(uriFor(file), type);
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(install);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "Unable to install this file", Toast.LENGTH_SHORT).show();
            }
        } else if (type != null && type.equalsIgnoreCase("application/zip")) {
            // The zip browser unpacks into <storage>/<app_name>/.zipExtract; an earlier unpacking
            // is cleared first.
            File appFolder = new File(Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.app_name));
            if (!appFolder.exists()) {
                appFolder.mkdirs();
            }
            File extractFolder = new File(appFolder.getPath() + "/.zipExtract");
            if (extractFolder.exists() && File_Storage_fun.deleteFile(extractFolder, activity)) {
                MediaScannerConnection.scanFile(activity, new String[]{extractFolder.getPath()}, null, new MediaScanCallback2(8));
            }
            Intent zip = new Intent(activity, File_Open_Zip_Activity.class);
            zip.putExtra("ZipName", item.getStorage_fileName());
            zip.putExtra("ZipPath", item.getFile_storage_Path());
            activity.startActivityForResult(zip, 40);
        } else {
            fm_AppOpenAds.is_showing = true;
            Intent view = new Intent(Intent.ACTION_VIEW);
            view.setDataAndType(uriFor(file), file_Utils.get_type_FilePath(file.getPath()));
            view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(view, "Open with"));
        }
    }

    /** Starts a viewer that may hand back a new path stack (request 30). */
    private void openViewer(Intent intent) {
        intent.putExtra("pos", 0);
        file_Custome.FilePaths_arraylist = activity.pathStack;
        activity.startActivityForResult(intent, 30);
    }

    private Uri uriFor(File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
    }

    /**
     * A long press starts selection mode: every row shows its check box and the pressed row is
     * checked. In selection mode it toggles the row like a tap.
     */
    @Override
    public void onItemLongClick(int position) {
        ArrayList<phoneStorageFiles> fileList = activity.fileList;
        if (position < 0 || position >= fileList.size()) {
            return;
        }
        phoneStorageFiles item = fileList.get(position);
        if (item.isIs_select_Visible()) {
            item.setCheck_file_Selected(!item.isCheck_file_Selected());
        } else {
            for (int i = 0; i < fileList.size(); i++) {
                fileList.get(i).setIs_select_Visible(true);
                fileList.get(i).setCheck_file_Selected(false);
            }
            item.setCheck_file_Selected(true);
        }
        activity.fileAdapter.notifyDataSetChanged();
        activity.updateSelectionState();
    }

    /**
     * The root breadcrumb. Its arrow (parts 0 and 3) opens the panel that switches between
     * internal storage and the SD card; its label (parts 1 and 2) goes back to the root folder.
     */
    @Override
    public void onPathClick(int position, int part) {
        if (part == 0 || part == 3) {
            activity.sdCardTextView.setVisibility(activity.sdCardAvailable ? View.VISIBLE : View.GONE);
            activity.storageOptionLayout.setVisibility(View.VISIBLE);
            return;
        }
        ArrayList<String> pathStack = activity.pathStack;
        if (position < 0 || position >= pathStack.size()) {
            return;
        }
        for (int i = pathStack.size() - 1; i > position; i--) {
            pathStack.remove(i);
        }
        activity.clearSelection();
        activity.fileList.clear();
        activity.loadDirectory(pathStack.get(pathStack.size() - 1));
    }

    /** Copy (id 0) or move (id 1) to internal storage: opens the paste screen there. */
    @Override
    public void onInternalSelected() {
        activity.openCopyMoveScreen("internal");
    }

    /** Copy (id 0) or move (id 1) to the SD card: opens the paste screen there. */
    @Override
    public void onSdCardSelected() {
        activity.openCopyMoveScreen("sdcard");
    }

    /** A bus event (ids 3 and 5) or a bus error (ids 4 and 6). */
    @Override
    public void accept(Object event) {
        switch (id) {
            case 3:
                activity.runOnUiThread(() -> dropDeleted((DeleteEvent) event));
                return;
            case 5:
                activity.runOnUiThread(() -> updateFavourite((ItemEntry) event));
                return;
            default:
                if (event instanceof Throwable) {
                    ((Throwable) event).printStackTrace();
                }
        }
    }

    /** Files deleted on another screen leave this listing too. */
    private void dropDeleted(DeleteEvent event) {
        ArrayList paths = event.paths;
        if (paths == null || paths.isEmpty()) {
            return;
        }
        ArrayList<String> deleted = new ArrayList<>();
        for (Object path : paths) {
            deleted.add(path instanceof File ? ((File) path).getPath() : String.valueOf(path));
        }
        ArrayList<phoneStorageFiles> fileList = activity.fileList;
        boolean changed = false;
        for (int i = fileList.size() - 1; i >= 0; i--) {
            String path = fileList.get(i).getFile_storage_Path();
            for (String gone : deleted) {
                if (gone.equalsIgnoreCase(path)) {
                    fileList.remove(i);
                    changed = true;
                    break;
                }
            }
        }
        if (!changed) {
            return;
        }
        if (activity.fileAdapter != null) {
            activity.fileAdapter.notifyDataSetChanged();
        }
        showListOrEmpty();
    }

    /** A path's favourite state changed on another screen: its row follows. */
    private void updateFavourite(ItemEntry entry) {
        if (entry.name == null || entry.name.isEmpty()) {
            return;
        }
        ArrayList<phoneStorageFiles> fileList = activity.fileList;
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).getFile_storage_Path().equalsIgnoreCase(entry.name)) {
                fileList.get(i).setFile_Favorite_storage(entry.selected);
                if (activity.fileAdapter != null) {
                    activity.fileAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    private void showListOrEmpty() {
        boolean empty = activity.fileList.isEmpty();
        activity.dataRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.adContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
