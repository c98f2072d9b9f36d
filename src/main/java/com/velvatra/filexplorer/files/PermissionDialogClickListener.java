package com.velvatra.filexplorer.files;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.velvatra.filexplorer.files.activity.VideoPlayActivity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

/**
 * Buttons of the video player's storage-permission dialogs (the player was opened with a file from
 * outside and may not read storage yet), picked by id.
 * 0: close of the permission dialog: without access there is nothing to play, so the player
 * closes.
 * 1: settings of the permission dialog: opens the all-files-access page (API 30+, result 101,
 * which loads the file once granted) or the app's details page (older releases; the file is
 * loaded on the next resume).
 * 2: OK of the required-permission dialog: asks for the permission again.
 */
public final class PermissionDialogClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;
    public final int id;

    public PermissionDialogClickListener(VideoPlayActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayActivity activity = this.activity;
        switch (this.id) {
            case 0:
                activity.permissionDialog.dismiss();
                fm_AppOpenAds.is_showing = false;
                activity.finish();
                return;
            case 1: {
                activity.permissionDialog.dismiss();
                // Leaving for system settings must not bring an app-open ad on the way back.
                fm_AppOpenAds.is_showing = true;
                Uri packageUri = Uri.fromParts("package", activity.getPackageName(), null);
                if (Build.VERSION.SDK_INT >= 30) {
                    try {
                        activity.startActivityForResult(new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", packageUri), 101);
                        return;
                    } catch (ActivityNotFoundException e) {
                        activity.startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageUri), 101);
                        return;
                    }
                }
                activity.needsReload = true;
                activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageUri));
                return;
            }
            case 2:
            default:
                activity.requiredPermissionDialog.dismiss();
                activity.requestStoragePermission();
        }
    }
}
