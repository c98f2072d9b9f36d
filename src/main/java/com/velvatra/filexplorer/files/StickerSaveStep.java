/*
 * Takes one step of the sticker save through accept, picking its action by the mode fixed at
 * construction, and reaches the activity's result path and progress dialog through the listener's
 * activity. Mode 2 and any mode not listed fall through to run. run dismisses the dialog only when
 * it exists and is showing, so a repeated or early call does nothing.
 */
package com.velvatra.filexplorer.files;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.Image_Set_Sticker_Activity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The steps of the sticker screen's save, by mode: 0 writes the finished image as a JPEG to the
 * result path and returns that path to the editor in "cropPath"; 1 reports a failure; 2 closes the
 * progress dialog when the save is over; 3 shows it as the save starts.
 */
public final class StickerSaveStep implements Continuation2, Task3 {
    public final StickerClickListener listener;
    public final int mode;

    public StickerSaveStep(StickerClickListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final void accept(Object value) {
        Image_Set_Sticker_Activity activity = listener.activity;
        switch (mode) {
            case 0: {
                try {
                    // An existing file at the result path is deleted first, so the new JPEG
                    // replaces it rather than mixing with old bytes.
                    File file = new File(activity.resultPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        ((Bitmap) value).compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        // Closing in finally releases the stream even when compress or flush
                        // throws; that exception then reaches the catch below.
                        out.close();
                    }
                    // The result is set only after the write succeeded, so the editor gets
                    // "cropPath" as an absolute path. On failure it gets only a toast, and this
                    // screen stays open.
                    Intent intent = new Intent();
                    intent.putExtra("cropPath", file.getAbsolutePath());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, R.string.iamutkarshtiwari_github_io_ananas_save_error, Toast.LENGTH_SHORT).show();
                }
                // Returning here keeps mode 0 from falling through to run.
                return;
            }
            case 1:
                ((Throwable) value).printStackTrace();
                Toast.makeText(activity, R.string.iamutkarshtiwari_github_io_ananas_save_error, Toast.LENGTH_SHORT).show();
                return;
            case 3:
                activity.progressDialog.show();
                return;
            default:
                run();
        }
    }

    @Override
    public final void run() {
        Image_Set_Sticker_Activity activity = listener.activity;
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
