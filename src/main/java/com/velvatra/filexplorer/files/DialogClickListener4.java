package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

/**
 * Dialog buttons of the storage browser. mode 2 confirms a delete; every other mode only closes
 * its dialog: 0 rename cancel, 1 delete cancel, 3 new folder cancel, 4 "already exists" OK,
 * 5 extract cancel, 6 compress cancel, 7 details done, 8 details cancel.
 */
public final class DialogClickListener4 implements View.OnClickListener {
    public final All_File_Storage_Activity activity;
    public final Dialog dialog;
    public final int mode;

    public DialogClickListener4(All_File_Storage_Activity activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        fm_AppOpenAds.is_showing = false;
        dialog.dismiss();
        if (mode != 2) {
            return;
        }
        // A selection on the SD card needs the card's tree grant first. pendingAction 1 lets the
        // grant's result (request 300) resume the delete.
        if (activity.isSdCardPaste && !TextUtils.isEmpty(activity.rootPath)) {
            activity.pendingAction = 1;
            if (File_Storage_fun.check_for_sd_card_per(new File(activity.rootPath), activity) == 2) {
                Toast.makeText(activity, activity.getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        activity.startDelete();
    }
}
