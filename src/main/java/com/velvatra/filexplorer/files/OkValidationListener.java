package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.Image_view_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

import java.io.File;
import java.io.IOException;

/**
 * The rows of the image viewer's wallpaper picker: the shown image becomes the wallpaper of the
 * home screen (0), the lock screen (1) or both (2). The picker closes, the loading dialog shows
 * while the wallpaper is set, and a toast tells how it went.
 */
public final class OkValidationListener implements View.OnClickListener {
    public final int target;
    public final Dialog loadingDialog;
    public final Dialog pickerDialog;
    public final WallpaperManager wallpaperManager;
    public final Image_view_Activity activity;
    public final File file;

    public OkValidationListener(int target, Dialog loadingDialog, Dialog pickerDialog, WallpaperManager wallpaperManager, Image_view_Activity activity, File file) {
        this.target = target;
        this.loadingDialog = loadingDialog;
        this.pickerDialog = pickerDialog;
        this.wallpaperManager = wallpaperManager;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        this.pickerDialog.dismiss();
        this.loadingDialog.show();
        int which;
        switch (this.target) {
            case 0:
                which = WallpaperManager.FLAG_SYSTEM;
                break;
            case 1:
                which = WallpaperManager.FLAG_LOCK;
                break;
            default:
                which = WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        }
        // The image is decoded and set on a worker thread, so the loading dialog shows meanwhile;
        // the dialog closes and the toast shows back on the UI thread.
        new Thread(() -> {
            boolean done = false;
            Bitmap bitmap = BitmapFactory.decodeFile(this.file.getAbsolutePath());
            if (bitmap != null) {
                try {
                    this.wallpaperManager.setBitmap(bitmap, null, true, which);
                    done = true;
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
            boolean set = done;
            this.activity.runOnUiThread(() -> {
                this.loadingDialog.dismiss();
                fm_AppOpenAds.is_showing = false;
                Toast.makeText(this.activity, set ? "Wallpaper set successfully" : "Error", Toast.LENGTH_SHORT).show();
            });
        }).start();
    }
}
