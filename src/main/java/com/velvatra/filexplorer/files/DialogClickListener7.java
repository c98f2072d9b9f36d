package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

/**
 * Dialog buttons of the Text tab (ZipNameFragmentE): 4 "already exists" OK, 5 compress cancel,
 * 6 delete cancel only close their dialog; 7 confirms the delete, after the SD card grant when the
 * selection is on the card.
 */
public final class DialogClickListener7 implements View.OnClickListener {
    public final ZipNameFragmentE fragment;
    public final Dialog dialog;
    public final int action;

    public DialogClickListener7(ZipNameFragmentE fragment, Dialog dialog, int action) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        fm_AppOpenAds.is_showing = false;
        dialog.dismiss();
        if (action != 7) {
            return;
        }
        if (fragment.selectedInStorage && fragment.storagePath != null && !fragment.storagePath.isEmpty()) {
            // pendingAction 1 lets the grant's result (request 300) resume the delete.
            fragment.pendingAction = 1;
            if (File_Storage_fun.check_for_sd_card_per(new File(fragment.storagePath), fragment.getActivity()) == 2) {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        fragment.deleteSelected();
    }
}
