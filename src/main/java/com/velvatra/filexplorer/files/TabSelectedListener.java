package com.velvatra.filexplorer.files;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener of the status screen. setupWithViewPager already moves the pager with the tabs, so
 * a tab change needs nothing more here.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
