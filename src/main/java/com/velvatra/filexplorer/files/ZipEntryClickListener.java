package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.File_Open_Zip_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

/**
 * Buttons of the "folder already exists" dialog of the zip browser, told apart by the order of the
 * arguments: (name, dialog) is Replace, which deletes the existing folder and extracts into it
 * again; (dialog, name) is Rename, which extracts into the first free "name(N)" folder instead.
 */
public final class ZipEntryClickListener implements View.OnClickListener {
    public final File_Open_Zip_Activity host;
    public final String folderName;
    public final Dialog dialog;
    /** True for Rename. */
    public final boolean rename;

    /** Replace. */
    public ZipEntryClickListener(File_Open_Zip_Activity host, String folderName, Dialog dialog) {
        this.host = host;
        this.folderName = folderName;
        this.dialog = dialog;
        this.rename = false;
    }

    /** Rename. */
    public ZipEntryClickListener(File_Open_Zip_Activity host, Dialog dialog, String folderName) {
        this.host = host;
        this.folderName = folderName;
        this.dialog = dialog;
        this.rename = true;
    }

    @Override
    public final void onClick(View view) {
        fm_AppOpenAds.is_showing = false;
        dialog.dismiss();
        if (rename) {
            File folder = host.createUniqueDir(folderName, host.destinationPath);
            host.extractFolderName = folder.getName();
        } else {
            File existing = new File(host.destinationPath + "/" + folderName);
            if (host.allSelected && existing.exists()) {
                File_Storage_fun.deleteFile(existing, host);
            }
            host.extractFolderName = folderName;
        }
        // As on the Extract button: extraction runs only when every listed item is selected.
        if (!host.allSelected) {
            Toast.makeText(host, "Please Select all Extract file", Toast.LENGTH_SHORT).show();
            return;
        }
        host.extractZip();
    }
}
