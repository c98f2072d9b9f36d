/*
 * Handles the confirm button of the extension-change prompt on the audio screen, closing the
 * prompt and the rename dialog under it before handing the file and the edited name to the
 * activity's rename.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.activity.Audio_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

import java.io.File;

/**
 * OK of the audio screen's "change the extension?" dialog: both dialogs close and the file is
 * renamed to the trimmed new name.
 */
public final class RenameValidationOkListener implements View.OnClickListener {
    public final Dialog validationDialog;
    public final Dialog renameDialog;
    public final Audio_Activity activity;
    public final File file;
    public final AppCompatEditText edtRename;

    public RenameValidationOkListener(Dialog validationDialog, Dialog renameDialog, Audio_Activity activity, File file, AppCompatEditText edtRename) {
        this.validationDialog = validationDialog;
        this.renameDialog = renameDialog;
        this.activity = activity;
        this.file = file;
        this.edtRename = edtRename;
    }

    @Override
    public final void onClick(View view) {
        fm_AppOpenAds.is_showing = false;
        validationDialog.dismiss();
        renameDialog.dismiss();
        // The name is read from the field at click time, not when the listener was built, and trim
        // turns " song.mp3 " into "song.mp3"; both dialogs are already dismissed when renameFile
        // runs.
        activity.renameFile(file, String.valueOf(edtRename.getText()).trim());
    }
}
