package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

import java.io.File;

/**
 * Cancel of the audio screen's "change the extension?" dialog: it closes and the file's current
 * name goes back in the rename field, leaving the rename dialog open.
 */
public final class RenameValidationCancelListener implements View.OnClickListener {
    public final Dialog validationDialog;
    public final AppCompatEditText edtRename;
    public final File file;

    public RenameValidationCancelListener(Dialog validationDialog, AppCompatEditText edtRename, File file) {
        this.validationDialog = validationDialog;
        this.edtRename = edtRename;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        fm_AppOpenAds.is_showing = false;
        validationDialog.dismiss();
        edtRename.setText(file.getName());
    }
}
