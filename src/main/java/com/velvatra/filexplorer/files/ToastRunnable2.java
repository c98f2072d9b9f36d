/*
 * Shows a short toast on Wp_image_Activity, choosing the message by action: 1 shows the
 * image-saved string, and 0 or any other value shows the not-available string. Because Toast
 * requires a thread with a Looper, run must execute on one, such as the main thread.
 */
package com.velvatra.filexplorer.files;

import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.Wp_image_Activity;

public final class ToastRunnable2 implements Runnable {
    public final int action;
    public final Wp_image_Activity activity;

    public ToastRunnable2(Wp_image_Activity wp_image_Activity, int i) {
        this.action = i;
        this.activity = wp_image_Activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                Toast.makeText(this.activity, this.activity.getString(R.string.not_availb_lbl), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Toast.makeText(this.activity, this.activity.getString(R.string.toast_image_save), Toast.LENGTH_SHORT).show();
                return;
            // Any unexpected action gets the same not-available message as action 0.
            default:
                Toast.makeText(this.activity, this.activity.getString(R.string.not_availb_lbl), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
