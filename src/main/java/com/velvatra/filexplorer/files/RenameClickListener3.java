/*
 * A click handler for the rename dialogs, whose action code picks one of two paths. Every click
 * first clears fm_AppOpenAds.is_showing. Code 0 closes the dialog and resets the input to the
 * file's current name. Any other code closes both dialogs and asks the owning ZipNameFragmentC to
 * rename the target to the trimmed input.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

import java.io.File;

public final class RenameClickListener3 implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        fm_AppOpenAds.is_showing = false;
        Dialog dialog = this.dialog;
        // The holder's fields are untyped and are cast on use, so they must hold an EditText, a
        // File, a Dialog and a ZipNameFragmentC.
        FileRenameHolder fileRenameHolder = this.state;
        switch (action) {
            case 0:
                dialog.dismiss();
                AppCompatEditText appCompatEditText = (AppCompatEditText) fileRenameHolder.input;
                appCompatEditText.setText(((File) fileRenameHolder.target).getName());
                return;
            default:
                dialog.dismiss();
                Dialog dialog2 = (Dialog) fileRenameHolder.dialogOrMethod;
                dialog2.dismiss();
                ZipNameFragmentC zipNameFragmentC = (ZipNameFragmentC) fileRenameHolder.owner;
                File file = (File) fileRenameHolder.target;
                AppCompatEditText appCompatEditText2 = (AppCompatEditText) fileRenameHolder.input;
                zipNameFragmentC.renameFile(file, appCompatEditText2.getText().toString().trim());
                return;
        }
    }

    public final int action;
    public final FileRenameHolder state;
    public final Dialog dialog;

    public RenameClickListener3(FileRenameHolder fileRenameHolder, Dialog dialog, int i) {
        this.action = i;
        this.state = fileRenameHolder;
        this.dialog = dialog;
    }
}
