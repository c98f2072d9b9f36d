package com.velvatra.filexplorer.files;

import androidx.viewpager.widget.ViewPager;

import com.velvatra.filexplorer.files.activity.Image_view_Activity;

/**
 * Page changes of the image viewer's pager (1 from onCreate, 0 when the pager is rebuilt after a
 * storage grant): the newly shown image becomes the current one, with its name in the toolbar and
 * its favourite mark.
 */
public final class PageChangeListener4 implements ViewPager.OnPageChangeListener {
    public final Image_view_Activity activity;
    public final int kind;

    public PageChangeListener4(Image_view_Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        Image_view_Activity activity = this.activity;
        if (position < 0 || position >= activity.getImageList().size()) {
            return;
        }
        activity.setPosition(position);
        activity.getTvTitle().setText(activity.getImageList().get(position).getPhoto_fileName());
        activity.updateFavIcon();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
