/*
 * Serves both buttons of a rename confirmation dialog, choosing the branch by action. Action 0
 * dismisses the confirmation and puts the file's current name back into the input. Any other value
 * dismisses both the confirmation and the rename dialog, then hands the trimmed input to the
 * owner's renameFile. Both branches clear fm_AppOpenAds.is_showing before dismissing.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

import java.io.File;

public final class RenameDialogClickListener4 implements View.OnClickListener {
    public final int action;
    public final FileRenameHolder holder;
    public final Dialog dialog;

    public RenameDialogClickListener4(FileRenameHolder fileRenameHolder, Dialog dialog, int i) {
        this.action = i;
        this.holder = fileRenameHolder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FileRenameHolder fileRenameHolder = this.holder;
                Dialog dialog = this.dialog;
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                ((AppCompatEditText) fileRenameHolder.input).setText(((File) fileRenameHolder.target).getName());
                return;
            default:
                FileRenameHolder renameHolder = this.holder;
                Dialog confirmDialog = this.dialog;
                fm_AppOpenAds.is_showing = false;
                confirmDialog.dismiss();
                ((Dialog) renameHolder.dialogOrMethod).dismiss();
                ((RenamePresenter) renameHolder.owner).renameFile((File) renameHolder.target, ((AppCompatEditText) renameHolder.input).getText().toString().trim());
                return;
        }
    }
}
