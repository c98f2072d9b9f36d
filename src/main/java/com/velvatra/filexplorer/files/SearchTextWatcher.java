/*
 * Passes search text edits to the activity chosen by type: 0 means All_File_Storage_Activity and
 * any other value means File_Search_Activity. A mismatched activity makes the cast throw.
 */
package com.velvatra.filexplorer.files;

import android.text.Editable;
import android.text.TextWatcher;

import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.activity.File_Search_Activity;

public final class SearchTextWatcher implements TextWatcher {
    public final int type;
    public final BaseActivity activity;

    public SearchTextWatcher(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int i = this.type;
        BaseActivity baseActivity = this.activity;
        // Filtering uses the trimmed text, but the clear icon follows the raw length, so "  "
        // filters on an empty string yet keeps the icon visible (0) rather than gone (8).
        if (i != 0) {
            String search = s.toString().trim();
            ((File_Search_Activity) baseActivity).filterFiles(search);
            ((File_Search_Activity) baseActivity).img_search_clear.setVisibility(s.length() == 0 ? 8 : 0);
        } else {
            // When is_show_Ads is set, filtering is skipped for this one change; the flag is
            // cleared after every change.
            if (!((All_File_Storage_Activity) baseActivity).is_show_Ads) {
                ((All_File_Storage_Activity) baseActivity).filterFiles(s.toString());
            }
            ((All_File_Storage_Activity) baseActivity).is_show_Ads = false;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
