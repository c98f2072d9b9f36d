/*
 * Click handler for two actions of a rename dialog, chosen by kind. Both actions first clear
 * fm_AppOpenAds.is_showing and dismiss this listener's dialog. Kind 0 then puts the target file's
 * current name back into the input. Every other kind also dismisses the dialog stored in the
 * holder and renames the target through ZipNameFragmentB, using the trimmed input text.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

import java.io.File;

public final class DialogClickListener5 implements View.OnClickListener {
    public final int kind;
    public final FileRenameHolder holder;
    public final Dialog dialog;

    public DialogClickListener5(FileRenameHolder renameClickListener, Dialog dialog, int i) {
        this.kind = i;
        this.holder = renameClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // kind is fixed at construction: 0 means reset the input, and any other value means
        // confirm the rename.
        switch (this.kind) {
            case 0:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                ((AppCompatEditText) this.holder.input).setText(((File) this.holder.target).getName());
                return;
            default:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                ((Dialog) this.holder.dialogOrMethod).dismiss();
                ((ZipNameFragmentB) this.holder.owner).renameFile((File) this.holder.target,
                        ((AppCompatEditText) this.holder.input).getText().toString().trim());
                return;
        }
    }
}
