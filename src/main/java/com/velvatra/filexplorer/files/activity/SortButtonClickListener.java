/*
 * Restyles every sort option in the dialog after a button click, reading only each option's
 * current checked state and changing only how it looks. A checked option gets the selected
 * background with white text, and an unchecked one gets the unselected background with black text.
 * The two direction buttons and the three type buttons are handled the same way, one after
 * another.
 */
package com.velvatra.filexplorer.files.activity;

import android.view.View;

import com.velvatra.filexplorer.files.R;

public final class SortButtonClickListener implements View.OnClickListener {
    public final All_file_Document_Activity.SortDialog dialog;

    public SortButtonClickListener(All_file_Document_Activity.SortDialog sortDialog) {
        this.dialog = sortDialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog's radio fields are read directly, so they must already be bound to views
        // before any click reaches this listener.
        All_file_Document_Activity.SortDialog sortDialog = this.dialog;
        sortDialog.timeAscRadio.isChecked();
        sortDialog.sizeAscRadio.isChecked();
        sortDialog.nameAscRadio.isChecked();
        sortDialog.descRadio.isChecked();
        sortDialog.ascRadio.isChecked();
        // Each button is styled from its own state alone, without looking at the others, so the
        // result mirrors whatever the radio groups hold at the moment of the click.
        if (sortDialog.descRadio.isChecked()) {
            sortDialog.descRadio.setBackgroundResource(R.drawable.bg_select_btn);
            // Colors are resolved through the dialog's resources on every click, not cached.
            sortDialog.descRadio.setTextColor(sortDialog.getResources().getColor(R.color.white));
        } else {
            sortDialog.descRadio.setBackgroundResource(R.drawable.bg_un_selected);
            sortDialog.descRadio.setTextColor(sortDialog.getResources().getColor(R.color.black));
        }
        if (sortDialog.ascRadio.isChecked()) {
            sortDialog.ascRadio.setBackgroundResource(R.drawable.bg_select_btn);
            sortDialog.ascRadio.setTextColor(sortDialog.getResources().getColor(R.color.white));
        } else {
            sortDialog.ascRadio.setBackgroundResource(R.drawable.bg_un_selected);
            sortDialog.ascRadio.setTextColor(sortDialog.getResources().getColor(R.color.black));
        }
        if (sortDialog.timeAscRadio.isChecked()) {
            sortDialog.timeAscRadio.setBackgroundResource(R.drawable.bg_select_btn);
            sortDialog.timeAscRadio.setTextColor(sortDialog.getResources().getColor(R.color.white));
        } else {
            sortDialog.timeAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
            sortDialog.timeAscRadio.setTextColor(sortDialog.getResources().getColor(R.color.black));
        }
        if (sortDialog.sizeAscRadio.isChecked()) {
            sortDialog.sizeAscRadio.setBackgroundResource(R.drawable.bg_select_btn);
            sortDialog.sizeAscRadio.setTextColor(sortDialog.getResources().getColor(R.color.white));
        } else {
            sortDialog.sizeAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
            sortDialog.sizeAscRadio.setTextColor(sortDialog.getResources().getColor(R.color.black));
        }
        // The name option comes last, so returning early here only skips the unselected styling
        // below.
        if (sortDialog.nameAscRadio.isChecked()) {
            sortDialog.nameAscRadio.setBackgroundResource(R.drawable.bg_select_btn);
            sortDialog.nameAscRadio.setTextColor(sortDialog.getResources().getColor(R.color.white));
            return;
        }
        sortDialog.nameAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
        sortDialog.nameAscRadio.setTextColor(sortDialog.getResources().getColor(R.color.black));
    }
}
