/*
 * Loads image status files from a hidden .Statuses media folder on external storage into the
 * fragment's static statusList in the background, then binds that list to the fragment's grid. The
 * constructor resets the list and picks the folder path, so a new task must be built for each
 * load. On API 30 and later the files come from the tree URI held by MainActivity through
 * TaskFactory2, while earlier versions list the folder directly. onPostExecute updates the empty
 * view and installs the adapter.
 */
package com.velvatra.filexplorer.files;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import android.view.View;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velvatra.filexplorer.files.activity.MainActivity;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public final class StatusLoadTask extends AsyncTask<String, String, String> {
    public ProgressDialog progressDialog;
    public final WpImageFragment fragment;
    public File[] statusFiles;
    public final File statusDir;

    public StatusLoadTask(WpImageFragment fragment) {
        this.fragment = fragment;
        // statusList is static, so this clears the results of any earlier task for every fragment
        // instance.
        WpImageFragment.statusList = new ArrayList();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        this.fragment.statusPath = path + "/Android/Media/com.whatsapp/WhatsApp/Media/.Statuses/";
        File dir = new File(this.fragment.statusPath);
        // The fallback path is used without checking that it exists; doInBackground shows the
        // empty view when it does not.
        if (!dir.exists()) {
            this.fragment.statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        }

        this.statusDir = new File(this.fragment.statusPath);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread; the dialog is built here and handed to DialogRunnable after a
        // 100 ms delay.
        this.progressDialog = new ProgressDialog(this.fragment.getActivity());
        this.progressDialog.setMessage(this.fragment.getContext().getResources().getString(R.string.download_pending));
        this.progressDialog.setCancelable(false);
        (new Handler()).postDelayed(new DialogRunnable(this, 0), 100L);
    }

    @Override
    public String doInBackground(String... params) {

        if (Build.VERSION.SDK_INT >= 30) {
            try {
                WpImageFragment.statusFolder = TaskFactory2.fromTreeUri(this.fragment.getContext(), MainActivity.treeUri);
                if (WpImageFragment.statusFolder.isAvailable()) {
                    this.fragment.folderFiles = WpImageFragment.statusFolder.listFiles();

                    for (int i = 0; i < this.fragment.folderFiles.size(); ++i) {
                        try {
                            // Matching uses contains, so any name with .mp4 or .nomedia anywhere
                            // in it is skipped, and every other entry is kept whatever its
                            // extension.
                            if (!((StatusFileEntry) this.fragment.folderFiles.get(i)).name.contains(".mp4") && !((StatusFileEntry) this.fragment.folderFiles.get(i)).name.contains(".nomedia")) {
                                WpImageFragment.statusList.add(new Wp_Status_Pojo("" + Uri.parse(((StatusFileEntry) this.fragment.folderFiles.get(i)).path), ((StatusFileEntry) this.fragment.folderFiles.get(i)).name, 0));
                            }
                        } catch (NullPointerException ignored) {
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Views may only be touched on the main thread, hence the post from this
                // background method.
                this.fragment.emptyView.post(() -> {
                    if (WpImageFragment.statusList.toArray().length > 0) {
                        this.fragment.emptyView.setVisibility(View.GONE);
                    } else {
                        this.fragment.emptyView.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else if (this.statusDir.exists()) {
            this.statusFiles = this.statusDir.listFiles();

            try {
                // listFiles returns null on an I/O error, and the sort then throws; the catch
                // leaves the list empty.
                Arrays.sort(this.statusFiles, FileSorter.comparator);
                String[] path = new String[]{""};

                for (int j = 0; j < this.statusFiles.length; ++j) {
                    // The extension check is case-sensitive, so a name ending in .JPG is not
                    // listed.
                    if (this.statusFiles[j].getName().endsWith(".jpg") || this.statusFiles[j].getName().endsWith(".png") || this.statusFiles[j].getName().endsWith(".jpeg")) {
                        path[0] = this.fragment.statusPath + this.statusFiles[j].getName();
                        WpImageFragment.statusList.add(new Wp_Status_Pojo(path[0], this.statusFiles[j].getName(), 0));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.fragment.emptyView.post(() -> this.fragment.emptyView.setVisibility(View.VISIBLE));
        }

        return "";
    }

    @Override
    public void onPostExecute(String bitmap) {
        // If the fragment is detached or no dialog was made, nothing is bound and the dialog
        // runnable is not posted.
        if (this.fragment.getActivity() != null && this.progressDialog != null) {
            (new Handler()).postDelayed(new DialogRunnable(this, 1), 100L);
            if (WpImageFragment.statusList.toArray().length > 0) {
                this.fragment.emptyView.setVisibility(View.GONE);
            } else {
                this.fragment.emptyView.setVisibility(View.VISIBLE);
            }

            // Two spans with orientation 1 (vertical) give a two-column grid.
            StaggeredGridLayoutManager mLayoutManager1 = new StaggeredGridLayoutManager(2, 1);
            this.fragment.recyclerView.setLayoutManager(mLayoutManager1);
            this.fragment.recyclerView.setNestedScrollingEnabled(false);
            this.fragment.getActivity();
            this.fragment.adapter = new ToastHolder(this.fragment.getActivity(), WpImageFragment.statusList);
            this.fragment.recyclerView.setAdapter(this.fragment.adapter);
            // A null item animator turns off item change animations.
            this.fragment.recyclerView.setItemAnimator(null);
        }

    }
}
