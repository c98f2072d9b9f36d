package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

import java.io.File;

/**
 * kind 0 cancels and restores the name field to the file's current name. Any other value confirms
 * the rename.
 */
public final class DialogClickListener5 implements View.OnClickListener {
    public final int kind;
    public final RenameClickListener2 holder;
    public final Dialog dialog;

    public DialogClickListener5(RenameClickListener2 renameClickListener, Dialog dialog, int i) {
        this.kind = i;
        this.holder = renameClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                ((AppCompatEditText) this.holder.nameInput).setText(((File) this.holder.file).getName());
                return;
            default:
                fm_AppOpenAds.is_showing = false;
                // Both dialogs close before renameFile runs. The name is trimmed, so " a.txt "
                // becomes "a.txt".
                this.dialog.dismiss();
                ((Dialog) this.holder.renameDialog).dismiss();
                ((RenameHandler) this.holder.renameHandler).renameFile((File) this.holder.file,
                        ((AppCompatEditText) this.holder.nameInput).getText().toString().trim());
                return;
        }
    }
}
