/*
 * The work runs as an AsyncTask. doInBackground reads a shared static path list and builds one
 * Wp_Status_Pojo per usable file. onPostExecute then runs on the main thread and hands the list to
 * the fragment class's fields and a new adapter. The fragment is cast according to kind, so kind
 * must match the fragment class passed in.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Loads the saved statuses of the saver screen off the main thread: kind 0 the saved images
 * (ImageSaverFragment, from AppSettings.imagePaths), kind 1 the saved videos (VideoStatusFragment,
 * from AppSettings.videoPaths, with size and duration). Files that are gone or empty are left out,
 * and the last saved comes first. The grid (two columns) is set up when the load is done.
 */
public final class LoadVideosTask extends AsyncTask<String, String, ArrayList<Wp_Status_Pojo>> {
    public final Fragment fragment;
    public final int kind;

    public LoadVideosTask(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public ArrayList<Wp_Status_Pojo> doInBackground(String... params) {
        ArrayList<Wp_Status_Pojo> list = new ArrayList<>();
        // Kind 0 picks the image paths and any other kind picks the video paths.
        ArrayList<String> paths = kind == 0 ? AppSettings.imagePaths : AppSettings.videoPaths;
        if (paths == null) {
            return list;
        }
        // Iterates over a copy of the shared list, so later changes to that list don't disturb the
        // loop.
        for (String path : new ArrayList<>(paths)) {
            File file = new File(path);
            if (!file.exists() || file.length() == 0) {
                continue;
            }
            if (kind == 0) {
                list.add(new Wp_Status_Pojo(path, file.getName()));
            } else {
                list.add(new Wp_Status_Pojo(path, file.getName(), VideoStatusFragment.formatFileSize(file.length()), durationOf(file)));
            }
        }
        // The reversal happens after filtering, so the files that were dropped don't affect the
        // order.
        Collections.reverse(list);
        return list;
    }

    /** mm:ss of a video, "00:00" when its length can't be read. */
    private static String durationOf(File file) {
        long millis = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) {
                // A non-numeric value throws NumberFormatException, which is a RuntimeException
                // and is caught below, so millis stays 0.
                millis = Long.parseLong(value);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // The retriever is released even when reading failed; a failure to release is only
            // printed.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        // Seconds are what is left after the whole minutes: 125000 ms gives 2 minutes and 125 -
        // 120 = 5 seconds, so "02:05". Hours are not split off, so 3905000 ms gives "65:05".
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public void onPostExecute(ArrayList<Wp_Status_Pojo> list) {
        // getContext is null once the fragment is detached, and the loaded list is then dropped.
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        if (kind == 0) {
            ImageSaverFragment images = (ImageSaverFragment) fragment;
            // The list and adapter go into static fields of ImageSaverFragment, so they are shared
            // by every instance of it.
            ImageSaverFragment.items = list;
            ImageSaverFragment.adapter = new StatusAdapter(context, list);
            images.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            images.recyclerView.setAdapter(ImageSaverFragment.adapter);
            // The empty view shows only when no file passed the filter.
            ImageSaverFragment.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            VideoStatusFragment videos = (VideoStatusFragment) fragment;
            VideoStatusFragment.statusList = list;
            // The video adapter is stored in an instance field, unlike the image adapter, which is
            // static.
            videos.adapter = new VideoStatusAdapter(context, list);
            videos.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            videos.recyclerView.setAdapter(videos.adapter);
            VideoStatusFragment.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
