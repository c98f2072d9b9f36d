package com.velvatra.filexplorer.files;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;

/**
 * Saves one status image read through the granted document tree (API 30 on): the bytes behind
 * uri are copied into AppSettings.saveDirectory under name off the main thread, then the grid
 * records the copy and shares it when asked.
 */
public final class WallpaperSaveTask extends AsyncTask<String, String, File> {
    public final ToastHolder holder;
    public final Uri uri;
    public final String name;
    public final WallpaperViewHolder viewHolder;

    public WallpaperSaveTask(ToastHolder holder, Uri uri, String name, WallpaperViewHolder viewHolder) {
        this.holder = holder;
        this.uri = uri;
        this.name = name;
        this.viewHolder = viewHolder;
    }

    @Override
    public File doInBackground(String... params) {
        File target = new File(AppSettings.saveDirectory, name);
        try (InputStream in = holder.context.getContentResolver().openInputStream(uri)) {
            if (in != null && ToastHolder.copy(in, target)) {
                return target;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(File saved) {
        if (saved == null) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(holder, holder.context, 0));
            return;
        }
        holder.onSaved(saved, viewHolder);
    }
}
