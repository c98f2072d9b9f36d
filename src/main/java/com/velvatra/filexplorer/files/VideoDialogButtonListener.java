/*
 * Handles a click on a video activity's dialog button. For every kind, the dialog is dismissed and
 * fm_AppOpenAds.is_showing is cleared, and kinds outside 0 to 5 also call the activity's
 * startDelete.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;

import com.velvatra.filexplorer.files.activity.All_File_Video_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

public final class VideoDialogButtonListener implements View.OnClickListener {
    public final All_File_Video_Activity activity;
    public final Dialog dialog;
    public final int kind;

    public VideoDialogButtonListener(All_File_Video_Activity activity, Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                break;
            case 1:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                break;
            case 2:
                // Unlike the other listed kinds, the dialog is dismissed before the flag is
                // cleared; both still happen on the same click.
                this.dialog.dismiss();
                fm_AppOpenAds.is_showing = false;
                break;
            case 3:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                break;
            case 4:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                break;
            case 5:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                break;
            // Dismissing and clearing the flag come before startDelete, so the dialog is already
            // gone and is_showing is false when the deletion begins.
            default:
                this.dialog.dismiss();
                fm_AppOpenAds.is_showing = false;
                this.activity.startDelete();
                break;
        }
    }
}
