package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.File_Apk_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

/**
 * Dialog buttons of the APK screen. mode 5 confirms a delete; every other mode only closes its
 * dialog: 0 details done, 1 details cancel, 2 rename cancel, 3 "already exists" OK, 4 delete
 * cancel. Every button clears the app-open-ad flag set when its dialog opened.
 */
public final class DialogClickListener9 implements View.OnClickListener {
    public final File_Apk_Activity activity;
    public final Dialog dialog;
    public final int mode;

    public DialogClickListener9(File_Apk_Activity activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        fm_AppOpenAds.is_showing = false;
        dialog.dismiss();
        if (mode != 5) {
            return;
        }
        // A selection on the SD card needs the card's tree grant first; pendingAction 1 lets the
        // grant's result (request 300) resume the delete.
        if (activity.hasSdCardSelected && activity.storagePath != null && !activity.storagePath.isEmpty()) {
            activity.pendingAction = 1;
            if (File_Storage_fun.check_for_sd_card_per(new File(activity.storagePath), activity) == 2) {
                Toast.makeText(activity, activity.getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        activity.deleteSelected();
    }
}
