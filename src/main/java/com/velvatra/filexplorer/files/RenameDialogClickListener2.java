/*
 * Click listener for a rename dialog's two buttons; both clear the shared fm_AppOpenAds.is_showing
 * flag and close the dialog first. Mode 0 puts the target file's current name back into the input
 * field. Any other mode also closes the holder's dialog and renames the target file to the trimmed
 * input text through the owning fragment.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

import java.io.File;

public final class RenameDialogClickListener2 implements View.OnClickListener {

    public final int mode;
    public final FileRenameHolder holder;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        FileRenameHolder holder = this.holder;
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                ((AppCompatEditText) holder.input).setText(((File) holder.target).getName());
                break;
            default:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                ((Dialog) holder.dialogOrMethod).dismiss();
                ((ZipNameFragmentF) holder.owner).renameFile((File) holder.target, ((AppCompatEditText) holder.input).getText().toString().trim());
                break;
        }
    }

    public RenameDialogClickListener2(FileRenameHolder holder, Dialog dialog, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.dialog = dialog;
    }
}
