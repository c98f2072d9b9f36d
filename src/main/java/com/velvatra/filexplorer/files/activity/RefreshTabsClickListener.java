/*
 * Redraws each of the five sort buttons of the given dialog from its own checked state. A checked
 * button gets bg_select_btn with white text, and an unchecked one gets bg_un_selected with black
 * text. This listener selects nothing itself, unlike the two tab listeners. The result therefore
 * depends only on the checked flags at the moment of the click, and if several buttons are
 * checked, several show as selected.
 */
package com.velvatra.filexplorer.files.activity;

import android.view.View;
import android.widget.TextView;

import com.velvatra.filexplorer.files.R;

public final class RefreshTabsClickListener implements View.OnClickListener {
    public final All_file_Document_Activity.SortDialog holder;

    public RefreshTabsClickListener(All_file_Document_Activity.SortDialog different) {
        this.holder = different;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is read for its views and resources only; no checked state is changed here.
        All_file_Document_Activity.SortDialog dialog =
                this.holder;
        // Each of the five blocks touches only its own button, so their order has no effect on the
        // outcome.
        if (dialog.descRadio.isChecked()) {
            dialog.descRadio.setBackgroundResource(R.drawable.bg_select_btn);
            TextView textView = dialog.descRadio;
            textView.setTextColor(dialog.getResources().getColor(R.color.white));
        } else {
            dialog.descRadio.setBackgroundResource(R.drawable.bg_un_selected);
            TextView textView = dialog.descRadio;
            textView.setTextColor(dialog.getResources().getColor(R.color.black));
        }

        if (dialog.ascRadio.isChecked()) {
            dialog.ascRadio.setBackgroundResource(R.drawable.bg_select_btn);
            TextView textView = dialog.ascRadio;
            textView.setTextColor(dialog.getResources().getColor(R.color.white));
        } else {
            dialog.ascRadio.setBackgroundResource(R.drawable.bg_un_selected);
            TextView textView = dialog.ascRadio;
            textView.setTextColor(dialog.getResources().getColor(R.color.black));
        }

        // The time, size and name buttons are styled by the same rule as asc and desc. No button
        // is forced to selected, so if none is checked, all five end up unselected.
        if (dialog.timeAscRadio.isChecked()) {
            dialog.timeAscRadio.setBackgroundResource(R.drawable.bg_select_btn);
            TextView textView = dialog.timeAscRadio;
            textView.setTextColor(dialog.getResources().getColor(R.color.white));
        } else {
            dialog.timeAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
            TextView textView = dialog.timeAscRadio;
            textView.setTextColor(dialog.getResources().getColor(R.color.black));
        }

        if (dialog.sizeAscRadio.isChecked()) {
            dialog.sizeAscRadio.setBackgroundResource(R.drawable.bg_select_btn);
            TextView textView = dialog.sizeAscRadio;
            textView.setTextColor(dialog.getResources().getColor(R.color.white));
        } else {
            dialog.sizeAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
            TextView textView = dialog.sizeAscRadio;
            textView.setTextColor(dialog.getResources().getColor(R.color.black));
        }

        if (dialog.nameAscRadio.isChecked()) {
            dialog.nameAscRadio.setBackgroundResource(R.drawable.bg_select_btn);
            TextView textView = dialog.nameAscRadio;
            textView.setTextColor(dialog.getResources().getColor(R.color.white));
        } else {
            dialog.nameAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
            TextView textView = dialog.nameAscRadio;
            textView.setTextColor(dialog.getResources().getColor(R.color.black));
        }

    }
}
