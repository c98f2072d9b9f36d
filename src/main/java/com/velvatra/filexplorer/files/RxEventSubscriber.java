package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.activity.VideoPlayActivity;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;

import java.io.File;
import java.util.ArrayList;

/**
 * The video player's subscription to file changes, picked by mode.
 * 0 (onNext): a FileList. Videos of the player's list that went away (its pending files, e.g.
 * moved elsewhere) leave the list; the pager is rebuilt on the same place, and the player closes
 * when no video is left.
 * 1 (onError) and other modes: the error is dropped.
 */
public final class RxEventSubscriber implements Consumer {
    public final VideoPlayActivity activity;
    public final int mode;

    public RxEventSubscriber(VideoPlayActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void accept(Object value) {
        if (this.mode != 0) {
            return;
        }
        FileList event = (FileList) value;
        ArrayList pending = event.pending;
        if (pending == null || pending.isEmpty()) {
            return;
        }
        ArrayList<String> gone = new ArrayList<>();
        for (Object entry : pending) {
            gone.add(entry instanceof File ? ((File) entry).getPath() : String.valueOf(entry));
        }
        VideoPlayActivity activity = this.activity;
        boolean changed = false;
        for (int i = activity.mediaList.size() - 1; i >= 0; i--) {
            Images_Pojo video = activity.mediaList.get(i);
            for (String path : gone) {
                if (video.getPhoto_Path() != null && video.getPhoto_Path().equalsIgnoreCase(path)) {
                    activity.mediaList.remove(i);
                    changed = true;
                    break;
                }
            }
        }
        if (!changed) {
            return;
        }
        if (activity.mediaList.isEmpty()) {
            activity.onBackPressed();
            return;
        }
        int page = Math.min(activity.viewPager.getCurrentItem(), activity.mediaList.size() - 1);
        if (activity.pagerAdapter != null) {
            activity.pagerAdapter.release();
        }
        activity.pagerAdapter = new VideoPagerAdapter(activity, activity.mediaList, activity);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.viewPager.setCurrentItem(page);
        activity.currentPosition = page;
        activity.titleView.setText(activity.mediaList.get(page).getPhoto_fileName());
        activity.titleView.setVisibility(View.VISIBLE);
    }
}
