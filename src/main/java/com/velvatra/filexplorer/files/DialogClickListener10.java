package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.activity.Audio_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

/**
 * OK of the audio list's compress dialog. The name typed (up to its first dot) names the archive
 * compressPath/&lt;name&gt;.zip: an empty name or one already in use keeps the dialog open with a
 * toast; otherwise the dialog closes and the selection is zipped on a worker thread
 * (AudioTaskRunnable 4). A selection on the SD card needs its write grant first.
 */
public final class DialogClickListener10 implements View.OnClickListener {
    public final AppCompatEditText nameInput;
    public final Audio_Activity activity;
    public final Dialog dialog;

    public DialogClickListener10(AppCompatEditText nameInput, Audio_Activity activity, Dialog dialog) {
        this.nameInput = nameInput;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Audio_Activity activity = this.activity;
        fm_AppOpenAds.is_showing = false;
        if (StringUtils.isTextEmpty(this.nameInput) || StringUtils.splitText(this.nameInput, "\\.").length == 0) {
            Toast.makeText(activity, activity.getString(R.string.lbl_zip_file_validation), Toast.LENGTH_SHORT).show();
            return;
        }
        String baseName = StringUtils.splitText(this.nameInput, "\\.")[0];
        if (new File(activity.getCompressPath() + "/" + baseName + ".zip").exists()) {
            Toast.makeText(activity, activity.getString(R.string.toast_already_use), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.setTempPath(baseName);
        this.dialog.dismiss();
        if (activity.getHasExternalFiles()
                && File_Storage_fun.check_for_sd_card_per(new File(activity.getExternalPath()), activity) == 2) {
            Toast.makeText(activity, activity.getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!activity.getProgressDialog().isShowing()) {
            activity.getProgressDialog().setMessage(activity.getString(R.string.lbl_compress_msg));
            activity.getProgressDialog().show();
        }
        new Thread(new AudioTaskRunnable(activity, 4)).start();
    }
}
