package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

/**
 * Dialog buttons of the All tab (RenamePresenter): 0 to 2 the details dialog, 3 rename cancel,
 * 4 "already exists" OK, 5 compress cancel and 6 delete cancel only close their dialog; 7 confirms
 * the delete, after the SD card grant when the selection is on the card.
 */
public final class PresenterDialogClickListener implements View.OnClickListener {
    public final RenamePresenter presenter;
    public final Dialog dialog;
    public final int action;

    public PresenterDialogClickListener(RenamePresenter presenter, Dialog dialog, int action) {
        this.presenter = presenter;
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
        if (presenter.sdCardSelected && presenter.storagePath != null && !presenter.storagePath.isEmpty()) {
            // pendingAction 1 lets the grant's result (request 300) resume the delete.
            presenter.pendingAction = 1;
            if (File_Storage_fun.check_for_sd_card_per(new File(presenter.storagePath), presenter.getActivity()) == 2) {
                Toast.makeText(presenter.getActivity(), presenter.getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        presenter.deleteSelected();
    }
}
