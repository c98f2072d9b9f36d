package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.activity.Recent_Activity;

/**
 * The recent-files screen's background scan and the UI steps it posts, picked by id.
 * 0: the rescan started from onResume; 1: the first scan started from onCreate. Both run
 * loadRecentFiles on the worker thread.
 * 2: posted once the scan has ended: the progress bar goes, and either the list (with the inline
 * ad) or the empty view shows.
 * 3: posted for every file the scan adds: the list is redrawn with it.
 */
public final class TaskRunnable3 implements Runnable {
    public final Recent_Activity activity;
    public final int id;

    public TaskRunnable3(Recent_Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void run() {
        Recent_Activity activity = this.activity;
        switch (this.id) {
            case 0:
            case 1:
                activity.loadRecentFiles();
                return;
            case 2:
                activity.getProgressBarLayout().setVisibility(View.GONE);
                if (activity.getRecentFiles().isEmpty()) {
                    activity.getRecentRecyclerView().setVisibility(View.GONE);
                    if (activity.getEmptyView() != null) {
                        activity.getEmptyView().setVisibility(View.VISIBLE);
                    }
                    if (activity.getInlineAdContainer() != null) {
                        activity.getInlineAdContainer().setVisibility(View.GONE);
                    }
                } else {
                    activity.getRecentRecyclerView().setVisibility(View.VISIBLE);
                    if (activity.getEmptyView() != null) {
                        activity.getEmptyView().setVisibility(View.GONE);
                    }
                    if (activity.getInlineAdContainer() != null) {
                        activity.getInlineAdContainer().setVisibility(View.VISIBLE);
                    }
                    activity.getRecentAdapter().notifyDataSetChanged();
                }
                return;
            case 3:
            default:
                activity.getRecentAdapter().notifyDataSetChanged();
                return;
        }
    }
}
