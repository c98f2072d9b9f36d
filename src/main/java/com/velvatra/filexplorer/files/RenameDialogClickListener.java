/*
 * Runs one of two actions of a rename dialog, chosen by variant, using the input field, target
 * file, owning activity and outer dialog held by a FileRenameHolder. Variant 0 dismisses this
 * dialog and resets the input to the file's current name. Any other variant dismisses both dialogs
 * and passes the trimmed text to All_File_Video_Activity.renameFile.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.activity.All_File_Video_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

import java.io.File;

public final class RenameDialogClickListener implements View.OnClickListener {
    public final int variant;
    public final FileRenameHolder holder;
    public final Dialog dialog;

    public RenameDialogClickListener(FileRenameHolder listener, Dialog dialog, int i) {
        this.variant = i;
        this.holder = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FileRenameHolder holder = this.holder;
        Dialog dialog = this.dialog;
        switch (this.variant) {
            case 0:
                // Both paths clear fm_AppOpenAds.is_showing before dismissing.
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                ((AppCompatEditText) holder.input).setText(((File) holder.target).getName());
                return;
            default:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                ((Dialog) holder.dialogOrMethod).dismiss();
                ((All_File_Video_Activity) holder.owner).renameFile((File) holder.target, ((AppCompatEditText) holder.input).getText().toString().trim());
                return;
        }
    }
}
