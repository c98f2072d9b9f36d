package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.Image_Filter_Activity;

/**
 * The steps of the filter screen's background chain (ClickActionListener, filter pick), by mode:
 * 0 shows the filtered image and keeps it for saving, 1 reports a failure, 2 closes the progress
 * dialog when the chain is over, 3 releases the filtered image about to be replaced.
 */
public final class FilterStepAction implements Continuation2, Task3 {
    public final FilterSelectListener listener;
    public final int mode;

    public FilterStepAction(FilterSelectListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final void accept(Object value) {
        Image_Filter_Activity activity = listener.activity;
        switch (mode) {
            case 0:
                activity.filteredBitmap = (Bitmap) value;
                activity.photoView.setImageBitmap(activity.filteredBitmap);
                return;
            case 1:
                Log.e("Image_Filter_Activity", "Filter failed", (Throwable) value);
                Toast.makeText(activity, R.string.iamutkarshtiwari_github_io_ananas_save_error, Toast.LENGTH_SHORT).show();
                return;
            case 3: {
                // Only an earlier filter result is dropped, never the loaded image.
                Bitmap previous = activity.filteredBitmap;
                if (previous != null && previous != value && previous != activity.originalBitmap
                        && previous != activity.previewBitmap && !previous.isRecycled()) {
                    activity.photoView.setImageDrawable(null);
                    previous.recycle();
                }
                return;
            }
            default:
                run();
        }
    }

    @Override
    public final void run() {
        Image_Filter_Activity activity = listener.activity;
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
