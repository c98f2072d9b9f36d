package com.velvatra.filexplorer.files;

import android.content.Context;

import java.util.ArrayList;

/**
 * Pager of the saved status images (Wp_Display_Saved_image_Activity): one full-screen page per
 * saved file. It pages like DisplayImageAdapter.
 */
public final class ImagePagerAdapter extends DisplayImageAdapter {
    public ImagePagerAdapter(Context context, ArrayList items) {
        super(context, items);
    }
}
