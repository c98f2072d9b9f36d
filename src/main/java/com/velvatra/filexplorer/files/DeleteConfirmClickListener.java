/*
 * Handles the buttons of a delete confirmation dialog for the saved image viewer. Type 0 deletes
 * the image shown at the activity's currentIndex, and every other type only dismisses the dialog.
 * A failed delete stops after a toast and leaves the list, the stored path and the screen
 * unchanged. Otherwise the path is dropped from AppConstants, the success toast shows, the change
 * is announced by a local broadcast and the viewer closes.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvatra.filexplorer.files.activity.Wp_Display_Saved_image_Activity;

import java.io.File;

public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final int type;
    public final Dialog dialog;
    public final WpImageClickListener listener;

    public DeleteConfirmClickListener(final WpImageClickListener listener, final Dialog dialog, final int type) {
        this.type = type;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (type) {
            default: {
                this.dialog.dismiss();
                return;
            }
            case 0: {
                this.dialog.dismiss();
                final Wp_Display_Saved_image_Activity activity = listener.activity;
                // currentIndex must be a valid index into imageList, or this get throws.
                final String wp_file_path = activity.imageList.get(activity.currentIndex).getWp_file_path();
                final int currentIndex = activity.currentIndex;
                final File file = new File(wp_file_path);
                // When the file is already missing, no delete is tried and the list entry stays,
                // but the steps below still run.
                if (file.exists()) {
                    if (file.delete()) {
                        activity.imageList.remove(currentIndex);
                        activity.adapter.notifyDataSetChanged();
                        System.out.println("file Deleted :" + wp_file_path);
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.toast_delete_fail), Toast.LENGTH_SHORT).show();
                        System.out.println("file not Deleted :" + wp_file_path);
                        return;
                    }
                }
                // The stored path is removed only once the file is gone.
                AppConstants.INSTANCE.removeImagePath(activity, wp_file_path);
                // The success toast, refresh flag, broadcast and finish run only once the
                // file is gone.
                activity.adapter.notifyDataSetChanged();
                Toast.makeText(activity, activity.getResources().getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show();
                AppConstants.refreshNeeded = true;
                // Reads currentIndex after any removal; this listener does not change it, so it
                // still equals the value captured above.
                AppConstants.lastVideoIndex = activity.currentIndex;
                // Receivers registered with LocalBroadcastManager for "TAG_RE_Image_wp" are
                // notified after the delete.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("TAG_RE_Image_wp"));
                activity.finish();
            }
        }
    }
}
