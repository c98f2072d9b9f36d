/*
 * Keeps the document activity in step with its tab bar: selecting a tab shows the matching pager
 * page, stores its position in typeIndex and clears flagItem. Unselect and reselect do nothing.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.activity.All_file_Document_Activity;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener2 implements TabLayout.OnTabSelectedListener {
    public final All_file_Document_Activity activity;

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.activity.viewPager.setCurrentItem(tab.getPosition());
        // Visibility 0 is View.VISIBLE, so an active selection is reset before the page type
        // changes.
        if (this.activity.selectedLayout.getVisibility() == 0) {
            this.activity.resetSelection();
        }
        this.activity.typeIndex = tab.getPosition();
        this.activity.flagItem = false;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    public TabSelectedListener2(All_file_Document_Activity activity) {
        this.activity = activity;
    }
}
