/*
 * Handles one tap on a status video cell. It looks up the status at the bound position and checks
 * for a saved copy by file name. If a copy exists, it records and optionally shares that copy;
 * otherwise the adapter starts a copy.
 */
package com.velvatra.filexplorer.files;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.io.File;
import java.util.ArrayList;

/**
 * The two buttons of a status video cell: 0 saves the video into AppSettings.saveDirectory, 1
 * saves it and then shares the copy. A video already saved is not copied again: 0 only records it,
 * 1 shares the saved copy straight away.
 */
public final class StatusActionListener implements View.OnClickListener {
    public final StatusVideoAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;
    public final int action;

    public StatusActionListener(StatusVideoAdapter adapter, int position, RecyclerView.ViewHolder holder, int action) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // position is fixed when the listener is made, so it indexes statusList as it stood at
        // bind time.
        Wp_Status_Pojo status = (Wp_Status_Pojo) adapter.statusList.get(position);
        VideoViewHolder videoHolder = (VideoViewHolder) holder;
        // A saved copy is matched only by file name, so another status with the same name counts
        // as already saved.
        File saved = new File(AppSettings.saveDirectory, status.getWp_file_name());
        // videoPaths can still be null on first use, so it is created here before contains runs.
        if (AppSettings.videoPaths == null) {
            AppSettings.videoPaths = new ArrayList<>();
        }
        if (saved.exists()) {
            // Only a path not yet listed is added and announced, so repeated taps neither
            // duplicate it nor repeat the toast.
            if (!AppSettings.videoPaths.contains(saved.getPath())) {
                AppSettings.appSettings.addVideoPath(adapter.context, saved.getPath());
                Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.toast_video_save), Toast.LENGTH_SHORT).show();
            }
            // Once a saved copy exists, the cell's download button shows the play icon.
            videoHolder.downloadButton.setImageResource(R.drawable.fw_ic_play);
            if (action == 1) {
                // The file goes out through the app's FileProvider authority, which is the package
                // name plus .provider, and the receiver gets a read grant.
                Uri videoUri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", saved);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, AppSettings.shareSubject);
                intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                intent.putExtra(Intent.EXTRA_TEXT, adapter.context.getResources().getString(R.string.share_msg) + "https://play.google.com/store/apps/details?id=" + adapter.context.getPackageName());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                adapter.context.startActivity(Intent.createChooser(intent, "Share Video"));
            }
            return;
        }
        // The share runs after the copy, from the adapter.
        adapter.shareAfterSave = action == 1;
        // From API 30 the status path is a document uri, read through the content resolver.
        if (Build.VERSION.SDK_INT >= 30 && status.getWp_file_path().startsWith("content://")) {
            adapter.saveVideo(adapter.context, Uri.parse(status.getWp_file_path()), status.getWp_file_name(), videoHolder);
        } else {
            // Otherwise the status path is a plain file path, which the adapter copies into the
            // save folder.
            adapter.copyFilesRecursively(status.getWp_file_path(), AppSettings.saveDirectory.getAbsolutePath(), videoHolder);
        }
    }
}
