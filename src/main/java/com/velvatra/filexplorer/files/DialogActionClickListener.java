/*
 * Handles the two buttons of a rename dialog, chosen by kind. 0 cancels and puts the file's
 * current name back in the input. Any other value closes both dialogs and renames the file to the
 * trimmed input text.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.activity.All_File_ImageActivity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

import java.io.File;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int kind;
    public final FileRenameHolder payload;
    public final Dialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        FileRenameHolder payload = this.payload;
        Dialog dialog = this.dialog;
        switch (kind) {
            case 0:
                // Both branches clear the app-open ad showing flag before closing the dialog.
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                ((AppCompatEditText) payload.input).setText(((File) payload.target).getName());
                return;
            default:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                ((Dialog) payload.dialogOrMethod).dismiss();
                ((All_File_ImageActivity) payload.owner).renameFile((File) payload.target, ((AppCompatEditText) payload.input).getText().toString().trim());
                return;
        }
    }

    public DialogActionClickListener(FileRenameHolder payload, Dialog dialog, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.dialog = dialog;
    }
}
