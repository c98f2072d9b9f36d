/*
 * Runs one of several jobs on an Audio_Activity's shared audio list, chosen by the task id, and
 * chains the jobs by posting new instances of itself. Loading queries the media store, fills the
 * list and posts the sort-and-show step to the UI thread. That step binds an adapter and then
 * starts album-art loading on a new thread, which posts a per-position update back to the UI
 * thread. Deleting removes the selected files and list entries and then posts the refresh step.
 * Zipping takes or copies the selected files and posts a DispatchRunnable with the archive path.
 * The art thread and the UI-thread steps read and change the same list object held by the
 * activity.
 */
package com.velvatra.filexplorer.files;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velvatra.filexplorer.files.activity.Audio_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.pojo_class.Storage_Audio_Pojo;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public final class AudioTaskRunnable
implements Runnable {
    public final Audio_Activity activity;
    /**
     * Selects the job in run: 0 loads, 1 deletes, 2 loads album art, 3 sorts and shows, 4 zips;
     * any other value, such as the 5 posted after a delete, runs the refresh branch.
     */
    public final int taskId;

    public AudioTaskRunnable(Audio_Activity audio_Activity, int n) {
        this.taskId = n;
        this.activity = audio_Activity;
    }

    @Override
    public final void run() {
        Audio_Activity activity = this.activity;
        switch (this.taskId) {
            case 0: {
                // load all non-empty audio files from the media store, newest first
                Cursor cursor = activity.getContentResolver()
                        .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{"_data", "album", "artist", "album_id", "date_modified", "_size"}, null, null,
                        "LOWER(date_modified) DESC");
                // A null cursor adds nothing, but the sort-and-show step is still posted, and it
                // shows the empty view if the list holds no entries.
                if (cursor != null) {
                    // Favorites are matched by exact path string; a null stored list becomes an
                    // empty one, so every entry is marked not favorite.
                    ArrayList<String> favorites = File_Share_Pref_Manag.Fav_list_get(activity);
                    if (favorites == null) {
                        favorites = new ArrayList<>();
                    }
                    // Rows are appended to the activity's current list without clearing it, so
                    // entries already in the list stay ahead of the new ones.
                    while (cursor.moveToNext()) {
                        // Zero-size rows are skipped; size and date are looked up by column name,
                        // while path, album, artist and album id are read by their positions 0 to
                        // 3 in the projection.
                        long size = cursor.getLong(cursor.getColumnIndex("_size"));
                        if (size != 0L) {
                            Storage_Audio_Pojo pojo = new Storage_Audio_Pojo();
                            String path = cursor.getString(0);
                            String album = cursor.getString(1);
                            String artist = cursor.getString(2);
                            long albumId = cursor.getLong(3);
                            // The media store keeps date_modified in seconds; multiplying by 1000
                            // gives milliseconds, e.g. 1,500 s becomes 1,500,000 ms, and the long
                            // operand keeps the product in long range.
                            long date = 1000 * cursor.getLong(cursor.getColumnIndex("date_modified"));
                            // The display name is the text after the last slash, e.g.
                            // "/music/a.mp3" gives "a.mp3"; with no slash, lastIndexOf returns -1
                            // and the whole path is kept.
                            String name = path.substring(path.lastIndexOf("/") + 1);
                            pojo.setAudio_name(name);
                            pojo.setAudio_album(album);
                            pojo.setAudio_artist(artist);
                            pojo.setPath(path);
                            if (favorites.contains(path)) {
                                pojo.setFavorite_select(true);
                            } else {
                                pojo.setFavorite_select(false);
                            }
                            // Playback and both selection flags start cleared for every freshly
                            // loaded entry.
                            pojo.setAudi_Play(false);
                            pojo.setView_Selected(false);
                            pojo.setIs_select_or_not(false);
                            pojo.setAudio_size(size);
                            pojo.setAudio_date(date);
                            pojo.setAudio_albumId(albumId);
                            activity.getAudioList().add(pojo);
                        }
                    }
                    cursor.close();
                }
                // Sorting and binding change views, so that step is posted to the UI thread after
                // all rows are read.
                activity.runOnUiThread(new AudioTaskRunnable(activity, 3));
                return;
            }
            case 1: {
                // delete the selected files and drop them from the list
                ArrayList<Storage_Audio_Pojo> audioList = activity.getAudioList();
                if (audioList != null) {
                    // The first pass only deletes files; the list is left intact here so the
                    // indices stay stable while looping.
                    int size = audioList.size();
                    for (int i = 0; i < size; i++) {
                        if (audioList.get(i).isView_Selected()) {
                            File file = new File(audioList.get(i).getPath());
                            // Only a successful delete triggers a media scan of the now-missing
                            // path, so the media store can drop its record.
                            if (File_Storage_fun.deleteFile(file, activity)) {
                                MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, new ScanCompletedListener(0));
                            }
                        }
                    }
                }
                // The second pass removes every selected entry, whether or not its file delete
                // succeeded, and clears the other selection flag on each entry it visits.
                if (audioList != null) {
                    for (int i = 0; i < audioList.size(); i++) {
                        audioList.get(i).setIs_select_or_not(false);
                        if (audioList.get(i).isView_Selected()) {
                            audioList.remove(i);
                            // Stepping back rechecks the entry that shifted into i.
                            i--;
                        }
                    }
                }
                // Task 5 reaches the default branch, which refreshes the views on the UI thread.
                activity.runOnUiThread(new AudioTaskRunnable(activity, 5));
                return;
            }
            case 2: {
                // load album art for each entry
                ArrayList<Storage_Audio_Pojo> audioList = activity.getAudioList();
                // Runs on the thread started by the sort-and-show step; the size is read once
                // before the loop.
                if (audioList != null && audioList.size() != 0) {
                    int size = audioList.size();
                    for (int i = 0; i < size; i++) {
                        if (audioList.get(i) != null) {
                            Bitmap bitmap;
                            try {
                                // Album art is read from the media store's albumart URI with the
                                // entry's album id appended; any exception is logged and leaves
                                // that entry's bitmap unchanged.
                                bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(),
                                        ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"),
                                        audioList.get(i).getAudio_albumId()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                bitmap = null;
                            }
                            if (bitmap != null) {
                                audioList.get(i).setBitmap_audio(bitmap);
                                // Each bitmap that loads is followed by a PositionRunnable for
                                // that index, posted to the UI thread one entry at a time.
                                activity.runOnUiThread(new PositionRunnable(i, 1, activity));
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                // sort the loaded list and show it
                ArrayList<Storage_Audio_Pojo> audioList = activity.getAudioList();
                if (audioList != null && audioList.size() != 0) {
                    // Stored sort values 2, 3 and 4 map to comparators 5, 7 and 6; values 5 and 6
                    // call the activity's own ordering with true and false; every other value uses
                    // comparator 4.
                    int sortValue = File_Share_Pref_Manag.get_value_sort(activity);
                    if (sortValue == 2) {
                        Collections.sort(audioList, new ComparatorHolder(5));
                    } else if (sortValue == 3) {
                        Collections.sort(audioList, new ComparatorHolder(7));
                    } else if (sortValue == 4) {
                        Collections.sort(audioList, new ComparatorHolder(6));
                    } else if (sortValue == 5) {
                        activity.sortByOrder(true);
                    } else if (sortValue == 6) {
                        activity.sortByOrder(false);
                    } else {
                        Collections.sort(audioList, new ComparatorHolder(4));
                    }
                }
                // The loader is hidden in both outcomes, and then either the list or the empty
                // view is shown.
                View loader = activity.getLoader();
                loader.setVisibility(View.GONE);
                if (audioList != null && audioList.size() != 0) {
                    activity.getRecyclerView().setVisibility(View.VISIBLE);
                    activity.getEmptyView().setVisibility(View.GONE);
                    activity.getRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
                    // The new adapter wraps the same list object the activity holds, so later
                    // changes to that list reach the adapter.
                    activity.setAdapter(new FileListAdapter3(activity, audioList));
                    activity.getRecyclerView().setAdapter(activity.getAdapter());
                    // Two separate AudioLoadCallback instances are created, one for each setter.
                    activity.getAdapter().setDrawableNames(new AudioLoadCallback(activity));
                    activity.getAdapter().setHost(new AudioLoadCallback(activity));
                    // Art loading starts only after sorting, so the indices the art thread reports
                    // match the order the adapter shows.
                    new Thread(new AudioTaskRunnable(activity, 2)).start();
                } else {
                    activity.getRecyclerView().setVisibility(View.GONE);
                    activity.getEmptyView().setVisibility(View.VISIBLE);
                }
                return;
            }
            case 4: {
                // gather the selected files into a folder and zip it
                String zipName = activity.getTempPath();
                // A count of exactly 1 zips the selected entry's own path; any other count first
                // copies every selected file into a gathering folder.
                int mode = activity.getSelectedCount();
                ArrayList<Storage_Audio_Pojo> audioList = activity.getAudioList();
                File sourceFolder;
                File zipFolder;
                if (mode == 1) {
                    // getSelectedIndex must point at a valid list entry here; a directory is
                    // created at that path only when nothing exists there.
                    sourceFolder = new File(audioList.get(activity.getSelectedIndex()).getPath());
                    if (!sourceFolder.exists()) {
                        sourceFolder.mkdir();
                    }
                    zipFolder = null;
                } else {
                    // Copies go under the external storage root, in a folder named after the app,
                    // then a ".ZIP" subfolder built by PathHelper.append, then a folder named by
                    // the temp path; each folder is created if missing.
                    File appFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                            + activity.getString(R.string.app_name));
                    if (!appFolder.exists()) {
                        appFolder.mkdirs();
                    }
                    zipFolder = new File(PathHelper.append(appFolder, new StringBuilder(), "/.ZIP"));
                    if (!zipFolder.exists()) {
                        zipFolder.mkdirs();
                    }
                    sourceFolder = new File(zipFolder.getPath() + "/" + zipName);
                    if (!sourceFolder.exists()) {
                        sourceFolder.mkdir();
                    }
                    int size = audioList.size();
                    for (int i = 0; i < size; i++) {
                        if (audioList.get(i) != null) {
                            Storage_Audio_Pojo pojo = audioList.get(i);
                            if (pojo.isView_Selected()) {
                                File source = new File(pojo.getPath());
                                // Each selected file is copied under its own name, so two selected
                                // files with the same name map to the same target path.
                                File_Storage_fun.copyFile(source,
                                        new File(sourceFolder.getPath() + "/" + source.getName()), activity);
                            }
                        }
                    }
                }
                String zipPath;
                // Both branches yield compressPath/tempPath.zip when the temp path has no slash,
                // because the gathering folder is named by it; e.g. "Mix" with "/out" gives
                // "/out/Mix.zip".
                if (mode == 1) {
                    zipPath = new StringBuilder().append(activity.getCompressPath()).append('/').append(zipName).append(".zip").toString();
                } else {
                    zipPath = new StringBuilder().append(activity.getCompressPath()).append('/').append(sourceFolder.getName()).append(".zip").toString();
                }
                // The archive is written on the current thread before the result is posted to the
                // UI thread.
                ZipArchive.file_zip(sourceFolder.getPath(), zipPath, "");
                // zipFolder is null for a single selection, so the receiver gets folder objects to
                // work with only when copies were made.
                activity.runOnUiThread(new DispatchRunnable(activity, zipPath, sourceFolder, zipFolder, 0));
                return;
            }
            // Reached for task 5, which is posted after a delete, and for any id outside 0 to 4;
            // it changes views and the adapter, so it runs on the UI thread.
            default: {
                // refresh the screen after a delete
                activity.updateSelectionCount(0, true, false);
                activity.getSelectedLayout().setVisibility(View.GONE);
                activity.getAdapter();
                activity.getAdapter().notifyDataSetChanged();
                activity.getProgressDialog();
                // Dismissal happens only while the dialog is still showing.
                if (activity.getProgressDialog().isShowing()) {
                    activity.getProgressDialog().dismiss();
                }
                ArrayList<Storage_Audio_Pojo> audioList = activity.getAudioList();
                // The empty view replaces the list when the delete left no entries.
                if (audioList != null && audioList.size() != 0) {
                    activity.getRecyclerView().setVisibility(View.VISIBLE);
                    activity.getEmptyView().setVisibility(View.GONE);
                } else {
                    activity.getRecyclerView().setVisibility(View.GONE);
                    activity.getEmptyView().setVisibility(View.VISIBLE);
                }
                Toast.makeText(activity, activity.getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
