/*
 * Closes dialogs when their buttons are clicked, and for one delete button also starts the
 * deletion. Without a fragment, and for fragment types 1 to 3, 5, 6 and the catch-all, it clears
 * fm_AppOpenAds.is_showing before dismissing; types 0 and 4 only dismiss. The catch-all type then
 * deletes the fragment's selection. When that selection is in storage, it first checks the storage
 * path with File_Storage_fun.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

public final class DialogDismissListener implements View.OnClickListener {
    public final int type;
    public final Subscriber fragment;
    public final Dialog dialog;

    public DialogDismissListener(Subscriber documentListFragment2, Dialog dialog, int i) {
        this.type = i;
        this.fragment = documentListFragment2;
        this.dialog = dialog;
    }

    /**
     * The image viewer's dialog buttons, which only close their dialog: 6 cancel of the delete
     * dialog, 7 done and 8 cancel of the details dialog, 9 cancel of the wallpaper picker.
     */
    public DialogDismissListener(Dialog dialog, int i) {
        this.type = i;
        this.fragment = null;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The two-argument constructor leaves fragment null, so its types never reach the switch
        // and all behave alike.
        if (this.fragment == null) {
            fm_AppOpenAds.is_showing = false;
            this.dialog.dismiss();
            return;
        }
        // Cases 0 to 6 differ only in whether the flag is cleared; none of them touches the
        // fragment.
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                break;
            case 2:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                break;
            case 3:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                break;
            case 4:
                this.dialog.dismiss();
                break;
            case 5:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                break;
            case 6:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                break;
            default:
                fm_AppOpenAds.is_showing = false;
                this.dialog.dismiss();
                // pendingAction is set before the check, so it stays 1 even when the permission
                // toast stops the deletion.
                if (this.fragment.selectedInStorage) {
                    this.fragment.pendingAction = 1;
                    // A result of 2 shows the permission toast instead of deleting; any other
                    // result deletes the selection.
                    if (File_Storage_fun.check_for_sd_card_per(new File(this.fragment.storagePath), this.fragment.getActivity()) == 2) {
                        Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        this.fragment.deleteSelected();
                        break;
                    }
                } else {
                    this.fragment.deleteSelected();
                    break;
                }
        }
    }
}
