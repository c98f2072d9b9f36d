/*
 * Click handler for the buttons of a dialog shown from a ZipNameFragmentB; the action code given
 * at construction picks what a click does. Every code dismisses the dialog, and codes other than 0
 * also clear the shared fm_AppOpenAds.is_showing flag. Only codes outside 0 to 6 go on to delete
 * the fragment's selected items.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

public final class DialogClickListener3 implements View.OnClickListener {
    /**
     * Codes 0 to 6 only dismiss; any other value, e.g. 7 or -1, takes the delete path.
     */
    public final int action;
    public final ZipNameFragmentB fragment;
    public final Dialog dialog;

    public DialogClickListener3(ZipNameFragmentB documentFragment2, Dialog dialog, int i) {
        this.action = i;
        this.fragment = documentFragment2;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        switch (this.action) {
            // Code 0 dismisses without touching is_showing.
            case 0:
                dialog.dismiss();
                return;
            case 1:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                return;
            case 2:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                return;
            case 3:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                return;
            case 4:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                return;
            case 5:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                return;
            case 6:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                return;
            // On SD card storage, deleteRequestCode is set to 1 and the card permission is checked
            // first. A result of 2 shows the permission toast and returns without deleting; any
            // other result, or non-SD storage, reaches deleteSelected.
            default:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                if (fragment.isSdCard) {
                    fragment.deleteRequestCode = 1;
                    if (File_Storage_fun.check_for_sd_card_per(new File(fragment.strStorage_Path), fragment.getActivity()) == 2) {
                        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                this.fragment.deleteSelected();
                return;
        }
    }
}
