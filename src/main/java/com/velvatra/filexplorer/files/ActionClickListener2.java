package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.activity.Wp_image_Activity;

/**
 * Buttons of the status image viewer: 0 goes back, 1 saves the image on screen into
 * AppSettings.saveDirectory.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final Wp_image_Activity activity;
    public final int action;

    public ActionClickListener2(Wp_image_Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            activity.onBackPressed();
            return;
        }
        ShareClickListener.saveCurrent(activity, null);
    }
}
