package com.velvatra.filexplorer.files;

import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.velvatra.filexplorer.files.activity.Wp_image_Activity;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

/**
 * Share buttons of the status image viewer: 0 sends the image to WhatsApp, 1 opens the share
 * chooser. Either one saves the image on screen first; the activity shares the saved copy once the
 * save is done (whatsappRequested / shareRequested).
 */
public final class ShareClickListener implements View.OnClickListener {
    public final Wp_image_Activity activity;
    public final Wp_Status_Pojo status;
    public final int action;

    public ShareClickListener(Wp_image_Activity activity, Wp_Status_Pojo status, int action) {
        this.activity = activity;
        this.status = status;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            activity.whatsappRequested = true;
        } else {
            activity.shareRequested = true;
        }
        saveCurrent(activity, status);
    }

    /**
     * Saves the status on the current page (fallback when the page can't be read). From API 30 a
     * status read through the document tree is decoded and written by SaveWallpaperTask; a file
     * path is copied by copyAndShare.
     */
    static void saveCurrent(Wp_image_Activity activity, Wp_Status_Pojo fallback) {
        Wp_Status_Pojo status = fallback;
        if (activity.currentPosition >= 0 && activity.currentPosition < WpImageFragment.statusList.size()) {
            status = WpImageFragment.statusList.get(activity.currentPosition);
        }
        if (status == null) {
            return;
        }
        String path = status.getWp_file_path();
        if (Build.VERSION.SDK_INT >= 30 && path != null && path.startsWith("content://")) {
            new SaveWallpaperTask(activity, activity, Uri.parse(path), status.getWp_file_name()).execute("");
        } else {
            activity.copyAndShare(path, AppSettings.saveDirectory.getAbsolutePath());
        }
    }
}
