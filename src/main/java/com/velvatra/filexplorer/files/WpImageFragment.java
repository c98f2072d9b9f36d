package com.velvatra.filexplorer.files;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.util.ArrayList;

/**
 * The images tab of the WhatsApp status screen: a two-column grid of the status images found by
 * StatusLoadTask. statusList is static because the full-screen viewer (Wp_image_Activity) pages
 * through the same list.
 */
public class WpImageFragment extends Fragment {
    /** The status images of the last load, shared with Wp_image_Activity. */
    public static ArrayList<Wp_Status_Pojo> statusList = new ArrayList<>();
    /** The status folder as read through the granted document tree (API 30 on). */
    public static StatusFileEntry statusFolder;

    /** The status folder's file path (below API 30). */
    public String statusPath;
    /** The status folder's entries (API 30 on). */
    public ArrayList<StatusFileEntry> folderFiles = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public ToastHolder adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_save_image, container, false);
        recyclerView = view.findViewById(R.id.rv_status);
        emptyView = view.findViewById(R.id.lin_view_empty);
        new StatusLoadTask(this).execute("");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A save from the viewer changes a row's download button.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
