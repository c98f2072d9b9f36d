/*
 * Click handler for the two buttons of a file rename dialog, where type 0 cancels and any other
 * value confirms. Both paths clear the shared fm_AppOpenAds.is_showing flag and dismiss the dialog
 * before acting on the fields of the FileRenameHolder.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

import java.io.File;

public final class DialogClickListener8 implements View.OnClickListener {
    public final Dialog dialog;
    public final FileRenameHolder holder;
    public final int type;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        final FileRenameHolder holder = this.holder;
        final Dialog dialog = this.dialog;
        switch (type) {
            case 0:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                ((AppCompatEditText) holder.input).setText(((File) holder.target).getName());
                return;
            default:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                ((Dialog) holder.dialogOrMethod).dismiss();
                ((ZipNameFragmentE) holder.owner).renameFile((File) holder.target, ((AppCompatEditText) holder.input).getText().toString().trim());
                return;
        }
    }

    public DialogClickListener8(FileRenameHolder holder, Dialog dialog, int i) {
        this.type = i;
        this.holder = holder;
        this.dialog = dialog;
    }
}
