/*
 * Click handler for the two buttons of a rename confirmation dialog, reading the input field,
 * file, outer dialog and owner from a shared FileRenameHolder. Both paths clear
 * fm_AppOpenAds.is_showing and dismiss this dialog.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

import java.io.File;

public final class RenameDialogClickListener3 implements View.OnClickListener {
    public final int action;
    public final FileRenameHolder holder;
    public final Dialog dialog;

    public RenameDialogClickListener3(FileRenameHolder renameClickListener2, Dialog dialog, int i) {
        action = i;
        holder = renameClickListener2;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        switch (this.action) {
            // Code 0 puts the file's current name back into the input field.
            case 0:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                ((AppCompatEditText) this.holder.input).setText(((File) this.holder.target).getName());
                return;
            // Any other code also dismisses the holder's dialog and renames the file to the
            // trimmed input; the holder fields must hold a Dialog, a DocumentFragment and a File,
            // or the casts throw.
            default:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                ((Dialog) this.holder.dialogOrMethod).dismiss();
                ((DocumentFragment) this.holder.owner).renameFile((File) this.holder.target, ((AppCompatEditText) this.holder.input).getText().toString().trim());
                return;
        }
    }
}
