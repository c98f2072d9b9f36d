package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.activity.File_Search_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

import java.io.File;

/**
 * Buttons of the "change the extension?" dialog that FileRenameHolder opens on the search
 * screen. Action 0 (cancel) closes it and puts the file's current name back in the rename field,
 * leaving the rename dialog open. Any other action (OK) closes both dialogs and renames the file
 * to the trimmed new name.
 */
public final class SearchRenameButtonListener implements View.OnClickListener {
    public final FileRenameHolder holder;
    public final Dialog dialog;
    public final int action;

    public SearchRenameButtonListener(FileRenameHolder holder, Dialog dialog, int action) {
        this.holder = holder;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        fm_AppOpenAds.is_showing = false;
        dialog.dismiss();
        switch (action) {
            case 0:
                ((AppCompatEditText) holder.input).setText(((File) holder.target).getName());
                return;
            default:
                ((Dialog) holder.dialogOrMethod).dismiss();
                ((File_Search_Activity) holder.owner).reanme_file((File) holder.target, ((AppCompatEditText) holder.input).getText().toString().trim());
        }
    }
}
