package com.velvatra.filexplorer.files;

import androidx.viewpager.widget.ViewPager;

import com.velvatra.filexplorer.files.activity.VideoPlayActivity;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;

/**
 * Page changes of the video player's pager: the newly shown video becomes the current one, and
 * its name shows in the toolbar.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final VideoPlayActivity activity;

    public PageChangeListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        VideoPlayActivity activity = this.activity;
        activity.currentPosition = position;
        if (position >= 0 && position < activity.mediaList.size()) {
            Images_Pojo video = activity.mediaList.get(position);
            activity.titleView.setText(video.getPhoto_fileName());
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
