package com.velvatra.filexplorer.files;

import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.All_File_Video_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;


/**
 * The video list's background jobs and the UI steps they post, picked by id.
 * 3 (started from onCreate) loads the videos from MediaStore grouped by day, newest day first,
 * then builds the grid.
 * 0 deletes the selected videos; 5 zips them into compressPath/&lt;lastPath&gt;.zip.
 * 4 runs on the UI thread before a re-sort: the loader shows until rebuildList hides it.
 * 0, 3 and 5 have two steps: the worker step does the work, then the same task is posted to the
 * UI thread for the second step.
 */
public final class ActivityTask implements Runnable {
    public final All_File_Video_Activity activity;
    public final int id;
    /** Set once the worker step is done; the next run is the UI step. */
    private boolean workDone;
    private LinkedHashMap dayGroups;
    private final ArrayList<String> deletedPaths = new ArrayList<>();
    private String zipPath;

    public ActivityTask(All_File_Video_Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 3:
                if (!workDone) {
                    dayGroups = loadVideos();
                    workDone = true;
                    activity.runOnUiThread(this);
                } else {
                    activity.dateGroups = dayGroups;
                    activity.rebuildList();
                    activity.show_items();
                }
                return;
            case 0:
                if (!workDone) {
                    deleteSelected();
                    workDone = true;
                    activity.runOnUiThread(this);
                } else {
                    afterDelete();
                }
                return;
            case 5:
                if (!workDone) {
                    zipPath = compressSelected();
                    workDone = true;
                    activity.runOnUiThread(this);
                } else {
                    afterCompress();
                }
                return;
            case 4:
            default:
                activity.loader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Day key (dd/MM/yyyy) to the videos of that day, from MediaStore: every non-empty video,
     * newest first. Favourite marks come from the saved favourites.
     */
    private LinkedHashMap loadVideos() {
        ArrayList<String> favourites = File_Share_Pref_Manag.Fav_list_get(activity);
        if (favourites == null) {
            favourites = new ArrayList<>();
        }
        LinkedHashMap<String, ArrayList<Images_Pojo>> groups = new LinkedHashMap<>();
        Uri uri = Build.VERSION.SDK_INT >= 29 ? MediaStore.Video.Media.getContentUri("external") : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {"_data", "date_modified", "_display_name", "_size"};
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy");
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, "date_modified DESC")) {
            if (cursor == null) {
                return groups;
            }
            int pathColumn = cursor.getColumnIndexOrThrow("_data");
            int dateColumn = cursor.getColumnIndexOrThrow("date_modified");
            int nameColumn = cursor.getColumnIndexOrThrow("_display_name");
            int sizeColumn = cursor.getColumnIndexOrThrow("_size");
            while (cursor.moveToNext()) {
                long size = cursor.getLong(sizeColumn);
                String path = cursor.getString(pathColumn);
                if (size == 0 || path == null) {
                    continue;
                }
                // date_modified is in seconds.
                long modified = cursor.getLong(dateColumn) * 1000;
                String name = cursor.getString(nameColumn);
                Images_Pojo pojo = new Images_Pojo();
                pojo.setPhoto_Path(path);
                pojo.setPhoto_fileName(name != null ? name : new File(path).getName());
                pojo.setSize_value(size);
                pojo.setPhoto_date(modified);
                pojo.setDate_value(new Date(modified));
                pojo.setCheck_photo_Favorite(favourites.contains(path));
                String day = dayFormat.format(modified);
                ArrayList<Images_Pojo> videos = groups.get(day);
                if (videos == null) {
                    videos = new ArrayList<>();
                    groups.put(day, videos);
                }
                videos.add(pojo);
            }
        }
        return groups;
    }

    private ArrayList<File> selectedFiles() {
        ArrayList<File> files = new ArrayList<>();
        for (Object item : new ArrayList<>(activity.items)) {
            if (item instanceof Images_Pojo && ((Images_Pojo) item).isPhoto_file_Selected()) {
                files.add(new File(((Images_Pojo) item).getPhoto_Path()));
            }
        }
        return files;
    }

    private void deleteSelected() {
        for (File file : selectedFiles()) {
            if (File_Storage_fun.deleteFile(file, activity)) {
                deletedPaths.add(file.getPath());
                MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, new MediaScanSilentListenerB(0));
            }
        }
    }

    private void afterDelete() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.t_unselect_item();
        activity.removeItems(deletedPaths);
        // The other lists showing these files drop them too.
        if (!deletedPaths.isEmpty()) {
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new DeleteEvent(new ArrayList<>(deletedPaths)));
        }
        Toast.makeText(activity, deletedPaths.isEmpty() ? "Delete failed" : activity.getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show();
    }

    /**
     * One selected video is zipped as it is. Several are first copied into a folder named after
     * the archive under &lt;storage&gt;/&lt;app_name&gt;/.ZIP, which is zipped and then removed.
     * Returns the archive's path, or null when nothing was written.
     */
    private String compressSelected() {
        ArrayList<File> selected = selectedFiles();
        if (selected.isEmpty() || activity.compressPath == null || activity.lastPath == null) {
            return null;
        }
        return File_Storage_fun.zipFiles(selected, new File(activity.compressPath + "/" + activity.lastPath + ".zip"),
                activity.lastPath, activity);
    }

    private void afterCompress() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.t_unselect_item();
        if (zipPath == null) {
            Toast.makeText(activity, "Compress failed", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.toast_compress_sucess), Toast.LENGTH_SHORT).show();
        MediaScannerConnection.scanFile(activity, new String[]{zipPath}, null, new MediaScanSilentListenerB(5));
        // The lists of archives and of all files pick up the new zip.
        File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileList(zipPath));
    }
}
