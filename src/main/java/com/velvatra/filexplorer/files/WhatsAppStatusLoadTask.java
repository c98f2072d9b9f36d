/*
 * Background loader for the video statuses of WpVideoFragment: it fills the fragment's statusList
 * and then installs a two-column grid adapter over it. onPreExecute runs first on the UI thread to
 * show a progress dialog, start a fresh list and set the status folder path. doInBackground then
 * fills the list from a document tree on API 30 and above, or from that folder below it.
 * onPostExecute dismisses the dialog, toggles the empty view and creates the adapter. Results
 * travel through fragment fields rather than the return value.
 */
package com.velvatra.filexplorer.files;

import android.app.ProgressDialog;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velvatra.filexplorer.files.activity.MainActivity;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public final class WhatsAppStatusLoadTask extends AsyncTask<String, Void, String> {
    public final WpVideoFragment fragment;
    /**
     * Created only when the fragment has an activity and no dialog exists yet; it cannot be
     * cancelled by the user.
     */
    public ProgressDialog progressDialog;
    public File statusDirectory;

    public WhatsAppStatusLoadTask(WpVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        if (this.fragment.getActivity() != null && this.progressDialog == null) {
            ProgressDialog progressDialog = new ProgressDialog(this.fragment.getContext());
            this.progressDialog = progressDialog;
            progressDialog.setMessage(this.fragment.getContext().getResources().getString(R.string.download_pending));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        // A new list replaces any earlier one on every run, so entries from a previous run are
        // dropped.
        this.fragment.statusList = new ArrayList<>();
        if (!this.fragment.statusList.isEmpty()) {
            this.fragment.statusList.clear();
        }

        // Path that is listed below API 30 and is also prefixed to each file name when building
        // entries.
        this.fragment.statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        this.statusDirectory = new File(this.fragment.statusPath);
    }

    @Override
    public final String doInBackground(String... params) {
        String myUri;
        // From API 30 on, the folder is read through the tree URI in MainActivity.fileUri, and the
        // result is kept in the static WpVideoFragment.documentFile.
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                WpVideoFragment.documentFile = TaskFactory2.openTree(this.fragment.getContext(), MainActivity.fileUri);
                if (WpVideoFragment.documentFile.exists()) {
                    this.fragment.statusItems = WpVideoFragment.documentFile.listEntries();
                    for (int i = 0; i < this.fragment.statusItems.size(); i++) {
                        try {
                            // An entry is kept when its name contains .mp4 anywhere and does not
                            // contain .nomedia, so a name like clip.mp4.tmp also passes. Its path
                            // is stored in the string form of Uri.parse.
                            if (((StatusEntry) this.fragment.statusItems.get(i)).name.contains(".mp4") && !((StatusEntry) this.fragment.statusItems.get(i)).name.contains(".nomedia")) {
                                myUri = String.valueOf(Uri.parse(((StatusEntry) this.fragment.statusItems.get(i)).path));
                                new File(myUri);
                                this.fragment.statusList.add(new Wp_Status_Pojo(String.valueOf(Uri.parse(((StatusEntry) this.fragment.statusItems.get(i)).path)), ((StatusEntry) this.fragment.statusItems.get(i)).name));
                            }
                        } catch (NullPointerException unused) {
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the tree is logged, and the empty view is updated on
                // the UI thread through post, based on whatever entries were collected before the
                // failure.
                e.printStackTrace();
                this.fragment.emptyView.post(() -> {
                    if (this.fragment.statusList.toArray().length > 0) {
                        this.fragment.emptyView.setVisibility(View.GONE);
                    } else {
                        this.fragment.emptyView.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            try {
                // Below API 30 the folder is listed directly, and a null listing becomes an empty
                // array.
                if (this.statusDirectory.exists()) {
                    File[] listFiles = this.statusDirectory.listFiles();
                    if (listFiles == null) {
                        listFiles = new File[0];
                    }
                    // Files are ordered with FileSorter.INSTANCE before filtering, so the list
                    // keeps that order.
                    Arrays.sort(listFiles, FileSorter.INSTANCE);
                    String[] statusFilePath = {""};
                    for (int i = 0; i < listFiles.length; i++) {
                        // Unlike the tree branch, this branch requires the name to end with .mp4.
                        if (listFiles[i].getName().endsWith(".mp4")) {
                            myUri = listFiles[i].getAbsolutePath();
                            File file = new File(myUri);
                            // The stored path is statusPath plus the file name, not the file's
                            // absolute path.
                            statusFilePath[0] = this.fragment.statusPath + listFiles[i].getName();
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            // Each video is opened with MediaMetadataRetriever. A RuntimeException
                            // while reading it, including one from the parse below, skips the file
                            // through continue, and the finally block still releases the
                            // retriever.
                            try {
                                mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
                                // The parsed value is discarded. A null or non-numeric result throws
                                // NumberFormatException, and that file is skipped.
                                Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                                continue;
                            } finally {
                                try {
                                    mediaMetadataRetriever.release();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            this.fragment.statusList.add(new Wp_Status_Pojo(statusFilePath[0], listFiles[i].getName()));
                        }
                    }
                } else {
                    // A missing folder shows the empty view through post, because doInBackground
                    // runs off the UI thread.
                    this.fragment.emptyView.post(() -> this.fragment.emptyView.setVisibility(View.VISIBLE));
                }
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException from listing or sorting is rethrown as an unchecked
                // RuntimeException.
                throw new RuntimeException(e);
            }
        }
        // onPostExecute does not read this empty string; the entries reach it through
        // fragment.statusList.
        return "";
    }

    @Override
    public final void onPostExecute(String str) {
        // The dialog is dismissed only while the fragment still has an activity.
        if (this.fragment.getActivity() != null) {
            ProgressDialog progressDialog = this.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        if (this.fragment.statusList.toArray().length > 0) {
            this.fragment.emptyView.setVisibility(View.GONE);
        } else {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
        }
        this.fragment.getActivity();
        // Each run builds a two-column grid with nested scrolling turned off and a new
        // StatusVideoAdapter over statusList.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this.fragment.getContext(), 2);
        this.fragment.recyclerView.setLayoutManager(mLayoutManager);
        this.fragment.recyclerView.setNestedScrollingEnabled(false);
        WpVideoFragment wpVideoFragment = this.fragment;
        FragmentActivity activity = wpVideoFragment.getActivity();
        ArrayList<Wp_Status_Pojo> arrayList = this.fragment.statusList;
        wpVideoFragment.adapter = new StatusVideoAdapter(activity, arrayList);
        this.fragment.recyclerView.setAdapter(this.fragment.adapter);
    }
}
