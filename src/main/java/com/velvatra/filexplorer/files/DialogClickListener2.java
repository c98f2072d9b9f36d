/*
 * Handles a click on a dialog button, choosing what to do from the action code fixed at
 * construction. Codes 0 and 4 only dismiss the dialog. Codes 1, 2, 3, 5 and 6 also reset the
 * shared fm_AppOpenAds.is_showing flag before dismissing. Any other code resets the flag,
 * dismisses, and then asks the host fragment to delete its selected items, after a storage
 * permission check when the fragment's anySelectedInStorage flag is set.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int actionType;
    public final ZipNameFragmentF host;
    public final Dialog dialog;

    public DialogClickListener2(ZipNameFragmentF host, Dialog dialog, int actionType) {
        this.actionType = actionType;
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                return;
            case 2:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                return;
            case 3:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                return;
            case 6:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                return;
            default:
                fm_AppOpenAds.is_showing = false;
                dialog.dismiss();
                ZipNameFragmentF fragment = host;
                if (fragment.anySelectedInStorage) {
                    // pendingAction is set before the check, so it stays recorded even when the
                    // check stops the delete and only shows the toast.
                    fragment.pendingAction = 1;
                    // A result of 2 ends the click with a permission toast and no delete; any
                    // other result falls through to deleteSelected.
                    if (File_Storage_fun.check_for_sd_card_per(new File(fragment.storagePath), fragment.getActivity()) == 2) {
                        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                fragment.deleteSelected();
                return;
        }
    }
}
