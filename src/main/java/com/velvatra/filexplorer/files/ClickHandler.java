/*
 * One click listener shared by three screens: the type fixed at construction selects which
 * activity method runs, and the target is cast to that screen's class on every click.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.activity.File_Open_Zip_Activity;
import com.velvatra.filexplorer.files.activity.Wp_Saver_Activity;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final BaseActivity target;

    @Override
    public final void onClick(View view) {
        // Type 0 needs an All_File_Storage_Activity, 1 a File_Open_Zip_Activity, and anything else
        // a Wp_Saver_Activity; a mismatched target throws ClassCastException only when clicked.
        switch (type) {
            case 0:
                ((All_File_Storage_Activity) target).hideStorageOptions();
                return;
            case 1:
                File_Open_Zip_Activity fileOpenZipActivity = (File_Open_Zip_Activity) target;
                // Cancel clears the selection, as unticking select-all does.
                fileOpenZipActivity.allSelected = false;
                fileOpenZipActivity.setAllSelected(false);
                fileOpenZipActivity.selectAllIcon.setVisibility(View.GONE);
                return;
            default:
                ((Wp_Saver_Activity) target).onBackPressed();
                return;
        }
    }

    public ClickHandler(BaseActivity target, int type) {
        super();
        this.type = type;
        this.target = target;
    }
}
