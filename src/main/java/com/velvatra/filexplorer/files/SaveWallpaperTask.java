/*
 * Saves the image at a content Uri through the activity's saveImage in the background, while a
 * progress dialog blocks the screen. onPreExecute shows the dialog. doInBackground decodes the Uri
 * into a Bitmap and passes it to saveImage with the given file name. onPostExecute closes the
 * dialog and shows a toast when the background step reported "failed".
 */
package com.velvatra.filexplorer.files;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.Wp_image_Activity;
import com.velvatra.filexplorer.files.ads.Firebase_Remort.RemoteConfigManager;

import java.io.IOException;

public final class SaveWallpaperTask extends AsyncTask<String, String, String> {

    public ProgressDialog progressDialog;
    public final Wp_image_Activity activity;
    public final Context context;
    public final Uri imageUri;
    public final String fileName;

    public SaveWallpaperTask(Wp_image_Activity activity, Wp_image_Activity context, Uri imageUri, String fileName) {
        this.activity = activity;
        this.context = context;
        this.imageUri = imageUri;
        this.fileName = fileName;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The user cannot cancel the dialog, so it stays until onPostExecute dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    @Override
    public String doInBackground(String... strings) {
        try {
            // The content resolver comes from the static RemoteConfigManager.context, not from the
            // task's own context field.
            ContentResolver contentResolver = RemoteConfigManager.context.getContentResolver();
            Bitmap bitmap;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri);
            } catch (IOException e) {
                e.getMessage();
                e.printStackTrace();
                // On a read failure the bitmap is null, and saveImage is not called.
                bitmap = null;
            }
            if (bitmap == null) {
                return "failed";
            }
            activity.saveImage(context, bitmap, fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return "failed";
        }
        // Returns an empty result on success. onPostExecute closes the dialog and reports a failure.
        return "";
    }

    @Override
    public void onPostExecute(String status) {
        progressDialog.dismiss();
        if ("failed".equals(status)) {
            Toast.makeText(context, "Wallpaper could not be saved", Toast.LENGTH_SHORT).show();
        }

    }
}
