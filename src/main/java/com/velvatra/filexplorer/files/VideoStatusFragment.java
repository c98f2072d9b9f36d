/*
 * Fragment that lists saved status videos in a two-column grid. onCreateView binds the views,
 * broadcasts a media scan of AppSettings.scanUri and starts LoadVideosTask; when the fragment
 * becomes visible, setUserVisibleHint rebuilds the list from AppSettings.videoPaths if its size no
 * longer matches. onResume drops an item deleted elsewhere, signalled through
 * AppSettings.statusDeleted and lastImageIndex. statusList and emptyView are static, so every
 * instance of this fragment shares them.
 */
package com.velvatra.filexplorer.files;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class VideoStatusFragment extends Fragment {

    public static LinearLayout emptyView;
    public static ArrayList statusList;
    public RecyclerView recyclerView;
    public VideoStatusAdapter adapter;
    public Context context;
    public ProgressDialog progressDialog;
    public static final Handler handler = new Handler();
    public FileManagerApp app;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so each deletion is handled once; a lastImageIndex of -1 means
        // no position was recorded, and the list is then left unchanged.
        if (AppSettings.statusDeleted) {
            AppSettings.statusDeleted = false;
            if (AppSettings.lastImageIndex != -1) {
                // The index must be valid for statusList as it now stands, since ArrayList.remove
                // throws IndexOutOfBoundsException otherwise; removeFile and the reset of
                // deletedPath and lastImageIndex come only after the removal.
                statusList.remove(AppSettings.lastImageIndex);
                AppSettings.mediaHelper.removeFile(context, AppSettings.deletedPath);
                AppSettings.deletedPath = "";
                AppSettings.lastImageIndex = -1;
                adapter.notifyDataSetChanged();
                if (statusList == null || statusList.size() < 1) {
                    ArrayList arrayList = ImageSaverFragment.items;
                    if (arrayList != null) {
                        arrayList.size();
                    }
                }
                if (statusList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            try {
                // A rebuild happens only when the list exists and its size differs from
                // videoPaths; while statusList is null nothing is rebuilt, and a null videoPaths
                // throws here and is caught by the outer catch.
                if (statusList != null && statusList.size() != AppSettings.videoPaths.size()) {
                    statusList = new ArrayList();
                    if (!(AppSettings.videoPaths == null || AppSettings.videoPaths.size() == 0)) {
                        for (int i = 0; i < AppSettings.videoPaths.size(); i++) {
                            String str = (String) AppSettings.videoPaths.get(i);
                            File absoluteFile = new File(str);
                            // Zero-length files are skipped, and so are missing paths, because
                            // File.length returns 0 for them.
                            if (absoluteFile.length() != 0) {
                                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                                try {
                                    mediaMetadataRetriever.setDataSource(absoluteFile.getAbsolutePath());
                                    // Key 9 is MediaMetadataRetriever's duration key, in milliseconds.
                                    // A file whose duration cannot be read is listed with "00:00", as
                                    // LoadVideosTask does, and the rebuild goes on.
                                    long parseLong = Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
                                    // Duration becomes minutes and leftover seconds: 125000 ms
                                    // gives 2 minutes and 125 minus 120 = 5 seconds, shown as
                                    // "02:05".
                                    statusList.add(new Wp_Status_Pojo(str, absoluteFile.getName(), formatFileSize(absoluteFile.length()), String.format("%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(parseLong)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(parseLong) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(parseLong)))})));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    statusList.add(new Wp_Status_Pojo(str, absoluteFile.getName(), formatFileSize(absoluteFile.length()), "00:00"));
                                } finally {
                                    // Releasing in finally frees each retriever whether or not its
                                    // metadata could be read.
                                    mediaMetadataRetriever.release();
                                }
                            }
                        }
                    }
                    // Reversal lists the paths in the opposite order from videoPaths, so the last
                    // path is shown first.
                    Collections.reverse(statusList);
                    getActivity();
                    // A new adapter and layout manager replace the old ones on each rebuild, and
                    // the adapter field then points at the new list; context and recyclerView come
                    // from onCreateView, so a rebuild before it has run throws
                    // NullPointerException, which the catch prints.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                    VideoStatusAdapter videoStatusAdapter = new VideoStatusAdapter(context, statusList);
                    adapter = videoStatusAdapter;
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(videoStatusAdapter);
                    if (statusList == null || statusList.size() < 1) {
                        ArrayList arrayList = ImageSaverFragment.items;
                        if (arrayList != null) {
                            arrayList.size();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (statusList.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unit index is the floor of log base 1024 of the size: 1536 bytes gives index 1 and 1536 /
     * 1024 = 1.5, shown as "1.5 KB", while 1000 gives index 0 and "1,000 Bytes"; zero or negative
     * sizes return "0 B".
     */
    public static String formatFileSize(long bytes) {
        if (bytes <= 0) {
            return "0 B";
        }
        String[] strArr = {"Bytes", "KB", "MB", "GB", "TB"};
        double d = (double) bytes;
        int log10 = (int) (Math.log10(d) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.#").format(d / Math.pow(1024.0d, (double) log10)) + " " + strArr[log10];
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.frag_save_image, viewGroup, false);
        this.context = getContext();
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_status);
        emptyView = (LinearLayout) inflate.findViewById(R.id.lin_view_empty);

        this.app = FileManagerApp.getInstance();
        // The scan broadcast asks the media scanner to index the location in AppSettings.scanUri
        // and is sent through the application object.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.parse(AppSettings.scanUri));
        FileManagerApp fileManagerApp = this.app;
        fileManagerApp.sendBroadcast(intent);
        FileManagerApp.firebaseAnalytics.logEvent("Wp_Saver_Frg_Video_loaddata", new Bundle());
        // The grid is first filled by LoadVideosTask, which is given this fragment and 1 and runs
        // with one empty string argument.
        new LoadVideosTask(this, 1).execute(new String[]{""});
        return inflate;
    }
}
