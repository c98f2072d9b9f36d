/*
 * Handles a checked-state change on a sort option in two steps. It first forces a fixed look, with
 * the time option selected and every other option unselected. It then restyles only the asc and
 * desc direction buttons from their real checked state. After it runs, the name and size options
 * look unselected even when checked, and the time option looks selected even when unchecked, until
 * something else restyles them.
 */
package com.velvatra.filexplorer.files.activity;

import android.widget.CompoundButton;

import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.StringUtils;

public final class SortOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final All_file_Document_Activity.SortDialog dialog;

    public SortOptionCheckedListener(All_file_Document_Activity.SortDialog sortDialog) {
        this.dialog = sortDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The compoundButton and z arguments are ignored; the outcome depends only on the dialog's
        // current radio states.
        All_file_Document_Activity.SortDialog sortDialog = this.dialog;
        sortDialog.timeAscRadio.setBackgroundResource(R.drawable.bg_select_btn);
        sortDialog.ascRadio.setBackgroundResource(R.drawable.bg_un_selected);
        sortDialog.nameAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
        sortDialog.sizeAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
        sortDialog.descRadio.setBackgroundResource(R.drawable.bg_un_selected);
        // The text colors match the backgrounds set just above: white only on the time option.
        StringUtils.setButtonTextColor(sortDialog, R.color.black, sortDialog.sizeAscRadio);
        StringUtils.setButtonTextColor(sortDialog, R.color.black, sortDialog.nameAscRadio);
        StringUtils.setButtonTextColor(sortDialog, R.color.white, sortDialog.timeAscRadio);
        StringUtils.setButtonTextColor(sortDialog, R.color.black, sortDialog.ascRadio);
        StringUtils.setButtonTextColor(sortDialog, R.color.black, sortDialog.descRadio);
        // Only the direction pair is corrected after the reset.
        if (sortDialog.ascRadio.isChecked()) {
            sortDialog.ascRadio.setBackgroundResource(R.drawable.bg_select_btn);
            sortDialog.ascRadio.setTextColor(sortDialog.getResources().getColor(R.color.white));
        } else {
            sortDialog.ascRadio.setBackgroundResource(R.drawable.bg_un_selected);
            sortDialog.ascRadio.setTextColor(sortDialog.getResources().getColor(R.color.black));
        }
        if (sortDialog.descRadio.isChecked()) {
            sortDialog.descRadio.setBackgroundResource(R.drawable.bg_select_btn);
            sortDialog.descRadio.setTextColor(sortDialog.getResources().getColor(R.color.white));
            return;
        }
        sortDialog.descRadio.setBackgroundResource(R.drawable.bg_un_selected);
        sortDialog.descRadio.setTextColor(sortDialog.getResources().getColor(R.color.black));
    }
}
