/*
 * Restyles the sort dialog when the size button is tapped: that button gets the selected
 * background with white text and the other four get the unselected one with black text. The
 * ascending and descending buttons are then restyled again from their own checked state. All the
 * views come from the SortDialog given to the constructor. The colours are set partly through
 * StringUtils.setButtonTextColor and partly directly.
 */
package com.velvatra.filexplorer.files.activity;

import android.view.View;

import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.R;

public final class FirstTabClickListener implements View.OnClickListener {
    /**
     * Dialog whose five sort buttons this listener restyles on every click.
     */
    public final All_file_Document_Activity.SortDialog holder;

    @Override
    public final void onClick(View view) {
        All_file_Document_Activity.SortDialog different = this.holder;
        different.sizeAscRadio.setBackgroundResource(R.drawable.bg_select_btn);
        different.ascRadio.setBackgroundResource(R.drawable.bg_un_selected);
        different.nameAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
        different.timeAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
        different.descRadio.setBackgroundResource(R.drawable.bg_un_selected);
        StringUtils.setButtonTextColor(different, R.color.white, different.sizeAscRadio);
        StringUtils.setButtonTextColor(different, R.color.black, different.nameAscRadio);
        StringUtils.setButtonTextColor(different, R.color.black, different.timeAscRadio);
        StringUtils.setButtonTextColor(different, R.color.black, different.ascRadio);
        StringUtils.setButtonTextColor(different, R.color.black, different.descRadio);
        // This runs after the blanket reset above, so a checked asc or desc button ends up
        // highlighted next to the size button. For example, with desc checked, both size and desc
        // show as selected and the other three do not.
        if (different.ascRadio.isChecked()) {
            different.ascRadio.setBackgroundResource(R.drawable.bg_select_btn);
            different.ascRadio.setTextColor(different.getResources().getColor(R.color.white));
        } else {
            different.ascRadio.setBackgroundResource(R.drawable.bg_un_selected);
            different.ascRadio.setTextColor(different.getResources().getColor(R.color.black));
        }
        if (different.descRadio.isChecked()) {
            different.descRadio.setBackgroundResource(R.drawable.bg_select_btn);
            different.descRadio.setTextColor(different.getResources().getColor(R.color.white));
            // The return only skips the unselected styling below, which belongs to the not-checked
            // case.
            return;
        }
        different.descRadio.setBackgroundResource(R.drawable.bg_un_selected);
        different.descRadio.setTextColor(different.getResources().getColor(R.color.black));
    }

    public FirstTabClickListener(All_file_Document_Activity.SortDialog different) {
        this.holder = different;
    }
}
