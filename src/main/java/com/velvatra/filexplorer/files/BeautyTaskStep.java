package com.velvatra.filexplorer.files;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.Image_File_Activity_Beauty;

/**
 * The steps of the beauty screen's background chains, by mode: 0 shows a finished preview, 1
 * reports a failure, 2 closes the progress dialog when a chain is over, 3 releases the preview
 * about to be replaced, 4 hands the saved file's path back to the editor and closes the screen.
 */
public final class BeautyTaskStep implements Continuation2, Task3 {
    public final Image_File_Activity_Beauty activity;
    public final int mode;

    public BeautyTaskStep(Image_File_Activity_Beauty activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void accept(Object value) {
        switch (mode) {
            case 0:
                activity.imgbeauty.setImageBitmap((Bitmap) value);
                return;
            case 1: {
                Throwable error = (Throwable) value;
                Log.e(activity.logTag, "Beauty processing failed", error);
                Toast.makeText(activity, R.string.iamutkarshtiwari_github_io_ananas_save_error, Toast.LENGTH_SHORT).show();
                return;
            }
            case 3: {
                // The shown preview is dropped only when it is one of ours, never the original.
                Drawable shown = activity.imgbeauty.getDrawable();
                if (shown instanceof BitmapDrawable) {
                    Bitmap previous = ((BitmapDrawable) shown).getBitmap();
                    if (previous != null && previous != activity.originalBitmap && previous != value && !previous.isRecycled()) {
                        activity.imgbeauty.setImageDrawable(null);
                        previous.recycle();
                    }
                }
                return;
            }
            case 4: {
                Intent intent = new Intent();
                intent.putExtra("cropPath", (String) value);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            default:
                run();
        }
    }

    @Override
    public final void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
