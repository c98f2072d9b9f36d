package com.velvatra.filexplorer.files;

import androidx.viewpager.widget.ViewPager;

import com.velvatra.filexplorer.files.activity.WP_VideoPlayActivity;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

/**
 * Page changes of the status video player: the selected page becomes the screen's position and
 * its file name the title.
 */
public final class PageChangeListener2 implements ViewPager.OnPageChangeListener {
    public final WP_VideoPlayActivity activity;

    public PageChangeListener2(WP_VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
        if (position >= 0 && position < activity.videoList.size()) {
            activity.titleText.setText(((Wp_Status_Pojo) activity.videoList.get(position)).getWp_file_name());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
