/*
 * Turns the sort dialog's two radio groups into one integer sort code, publishes it on the app's
 * event bus as a SortChangedEvent, saves it in shared preferences and then closes the dialog.
 */
package com.velvatra.filexplorer.files.activity;

import android.view.View;

import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.SortChangedEvent;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;

public final class SortApplyClickListener implements View.OnClickListener {
    public final All_file_Document_Activity.SortDialog dialog;

    public SortApplyClickListener(All_file_Document_Activity.SortDialog sortDialog) {
        this.dialog = sortDialog;
    }

    @Override
    public final void onClick(View view) {
        All_file_Document_Activity.SortDialog sortDialog = this.dialog;
        // Only the asc button counts as ascending; a checked desc button or no direction at all
        // counts as descending.
        boolean z2 = sortDialog.ascDescGroup.getCheckedRadioButtonId() == R.id.asc_radio;
        int checkedRadioButtonId = sortDialog.typeGroup.getCheckedRadioButtonId();
        // Sort codes: name 1 (asc) / 2 (desc), size 4 / 3, time 6 / 5; 0 when no type is checked
        int i = 1;
        // Example: with the time type checked and desc chosen, the time branch yields 5; with no
        // type checked the code is 0 whatever the direction.
        if (checkedRadioButtonId != R.id.radio_Name_Asc) {
            if (checkedRadioButtonId == R.id.radio_Time_Asc) {
                i = z2 ? 6 : 5;
            } else if (checkedRadioButtonId == R.id.radio_Size_Asc) {
                i = z2 ? 4 : 3;
            } else {
                i = 0;
            }
        } else if (!z2) {
            i = 2;
        }
        // Subscribers receive the new code right away, and the saved value keeps it after the
        // dialog is gone.
        File_RxBus.getRxbus_Instance().file_Rxbus_post(new SortChangedEvent(i));
        File_Share_Pref_Manag.save_Sort_value(sortDialog.getActivity(), i);
        sortDialog.dismiss();
    }
}
