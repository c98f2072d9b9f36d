/*
 * Handles clicks for several buttons of Permission_Activity with one listener class, picking the
 * behaviour from an action code fixed at construction. Each branch reads the activity's dialogs
 * and permission checks, then dismisses or cancels a dialog. It then requests a runtime
 * permission, opens MainActivity and finishes, or leaves for a system settings screen. Before some
 * of those settings launches it sets the shared static flag fm_AppOpenAds.is_showing to true.
 * Settings screens started with startActivityForResult use request codes 101 or 102, which the
 * activity receives on return.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.velvatra.filexplorer.files.activity.MainActivity;
import com.velvatra.filexplorer.files.activity.Permission_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

public final class PermissionButtonListener implements View.OnClickListener {
    /**
     * Selects the switch branch: values 0 through 5 each have their own case, and any other value
     * runs the default branch.
     */
    public final int action;
    public final Permission_Activity activity;

    public PermissionButtonListener(Permission_Activity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Permission_Activity activity = this.activity;
        switch (this.action) {
            case 0: {
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 30) {
                    if (Environment.isExternalStorageManager()) {
                        // Storage is granted; ask for notifications on Android 13+ if still missing.
                        if (sdk >= 33 && ColorUtils.checkPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                            ColorUtils.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1011);
                        }
                        return;
                    }
                    // Without storage access, the request dialog (to the settings page) is shown
                    // instead of making a new request.
                    if (!activity.isStoragePermissionGranted()) {
                        activity.showRequestDialog();
                        return;
                    }
                } else if (!activity.isStoragePermissionGranted()) {
                    activity.showRequestDialog();
                    return;
                }
                // Reached only when isStoragePermissionGranted is true but, on Android 11 and
                // later, all-files access is not yet held; the activity is then asked to make the
                // storage request.
                activity.requestStoragePermission();
                return;
            }
            case 1: {
                Dialog dialog = activity.getRequiredDialog();
                dialog.dismiss();
                // Without storage access the dialog just closes and nothing is requested.
                if (activity.isStoragePermissionGranted()) {
                    activity.requestStoragePermission();
                }
                return;
            }
            case 2: {
                Dialog dialog = activity.getRequiredDialog();
                dialog.dismiss();
                // Case 2 opens MainActivity whatever the permission state, and finish removes this
                // activity from the back stack.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
            case 3: {
                Dialog dialog = activity.getPermissionDialog();
                dialog.dismiss();
                fm_AppOpenAds.is_showing = true;
                // Both the runtime request and the notification settings screen are started.
                // Request code 1011 is the same one that case 0 uses for its notification request.
                ColorUtils.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1011);
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.addFlags(268435456);
                // The older app_package and app_uid extras are set next to the provider's app
                // package extra, so the notification settings screen can find the app on different
                // Android versions.
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                activity.startActivity(intent);
                return;
            }
            case 4: {
                Dialog dialog = activity.getPermissionDialog();
                dialog.dismiss();
                activity.finish();
                return;
            }
            case 5: {
                Dialog dialog = activity.getRequestDialog();
                // Unlike the other cases this uses cancel, so any cancel listener on the request
                // dialog runs as it closes.
                dialog.cancel();
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
            default: {
                Dialog dialog = activity.getRequestDialog();
                dialog.cancel();
                fm_AppOpenAds.is_showing = true;
                try {
                    Intent intent;
                    if (Build.VERSION.SDK_INT >= 30) {
                        // dialogState is set to 2 before any settings screen opens; the
                        // fallback sets it again.
                        activity.setDialogState(2);
                        // Request code 102 marks a return from the all-files access screen or from
                        // its app details fallback.
                        if (!activity.hasStoragePermission()) {
                            try {
                                Intent settings = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                                settings.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivityForResult(settings, 102);
                                return;
                            } catch (ActivityNotFoundException e) {
                                // No all-files-access screen; fall back to the app details page.
                                fm_AppOpenAds.is_showing = true;
                                activity.setDialogState(2);
                                Intent settings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                settings.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivityForResult(settings, 102);
                                return;
                            }
                        }
                        // When storage is already held, the pending flag is set and the
                        // notification settings page opens instead, through startActivity with no
                        // request code.
                        activity.setResumeCheckPending(true);
                        intent = new Intent();
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    } else {
                        if (!activity.hasStoragePermission()) {
                            Intent settings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            settings.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            // Below Android 11 there is no all-files access screen, so the app
                            // details page opens with request code 101, kept apart from 102.
                            activity.startActivityForResult(settings, 101);
                            return;
                        }
                        activity.setResumeCheckPending(true);
                        intent = new Intent();
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    }
                    // Unlike case 3, no app_uid extra and no new-task flag are added here.
                    intent.putExtra("app_package", activity.getPackageName());
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    // Any failure while building or launching these intents is rethrown as an
                    // unchecked exception and leaves onClick.
                    throw new RuntimeException(e);
                }
            }
        }
    }

}
