/*
 * Shows saved images and keeps the list current. onCreateView inflates the layout, starts a
 * LoadVideosTask in mode 0 and registers a local receiver that reruns it; onDestroyView
 * unregisters that receiver. onResume completes a deletion requested through AppSettings by
 * deleting the file, removing its row and updating the empty view.
 */
package com.velvatra.filexplorer.files;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class ImageSaverFragment extends Fragment {

    /**
     * Static and not assigned in this class; onResume indexes into it and the adapter.
     */
    public static ArrayList items;
    public static StatusAdapter adapter;

    public static LinearLayout emptyView;
    public Context context;

    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;

    /** A saved image deleted in the pager ("TAG_RE_Image_wp") reloads the list. */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new LoadVideosTask(ImageSaverFragment.this, 0).execute(new String[]{""});
        }
    };

    @Override
    public final void onResume() {
        super.onResume();
        // Consumed once: the flag is cleared first, and an index of -1 means no row to remove. The
        // file at pendingFilePath is deleted, then the row at that index removed, and both values
        // reset.
        if (AppSettings.pendingDelete) {
            AppSettings.pendingDelete = false;
            if (AppSettings.lastVideoIndex != -1) {
                AppSettings.fileHelper.deleteFile(context, AppSettings.pendingFilePath);
                AppSettings.pendingFilePath = "";
                items.remove(AppSettings.lastVideoIndex);
                AppSettings.lastVideoIndex = -1;
                adapter.notifyDataSetChanged();
                if (items == null || items.size() < 1) {
                    ArrayList arrayList = VideoStatusFragment.statusList;
                    if (arrayList != null) {
                        arrayList.size();
                    }
                }
                // An empty list shows the empty view; otherwise it is hidden.
                if (items.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.frag_save_image, viewGroup, false);
        // Kept so registration and unregistration use the same LocalBroadcastManager instance.
        context = getContext();


        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_status);
        emptyView = (LinearLayout) inflate.findViewById(R.id.lin_view_empty);
        FileManagerApp.firebaseAnalytics.logEvent("Wp_Saver_Frg_Image_loaddata", new Bundle());
        new LoadVideosTask(ImageSaverFragment.this, 0).execute(new String[]{""});
        // Paired with the unregister in onDestroyView, so the receiver lives only as long as the
        // view.
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, new IntentFilter("TAG_RE_Image_wp"));
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
    }
}
