package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.activity.WP_VideoPlayActivity;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

/**
 * FileList subscriber of the status video player: 1 takes the events, 0 their errors (ignored).
 * Videos that were moved away (the event's pending paths) leave the player's list; the pager is
 * rebuilt on what is left, and the screen closes when nothing is.
 */
public final class ObserverCallback implements Callback2 {
    public final WP_VideoPlayActivity activity;
    public final int id;

    public ObserverCallback(WP_VideoPlayActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void accept(Object value) {
        if (id != 1) {
            return;
        }
        FileList event = (FileList) value;
        if (event.pending == null || event.pending.isEmpty()) {
            return;
        }
        boolean changed = false;
        for (int i = activity.videoList.size() - 1; i >= 0; i--) {
            String path = ((Wp_Status_Pojo) activity.videoList.get(i)).getWp_file_path();
            for (Object pending : event.pending) {
                if (String.valueOf(pending).equalsIgnoreCase(path)) {
                    activity.videoList.remove(i);
                    changed = true;
                    break;
                }
            }
        }
        if (!changed) {
            return;
        }
        if (activity.videoList.isEmpty()) {
            activity.finish();
            return;
        }
        if (activity.adapter != null) {
            activity.adapter.release();
        }
        activity.adapter = new VideoPagerAdapter2(activity, activity.videoList, activity);
        activity.viewPager.setAdapter(activity.adapter);
        activity.position = Math.min(Math.max(activity.position, 0), activity.videoList.size() - 1);
        activity.viewPager.setCurrentItem(activity.position);
    }
}
