/*
 * Shows saved status videos as a grid of thumbnails, one cell per Wp_Status_Pojo in statusList. A
 * cell tap or its play button copies the whole list into file_Custome.saver_VideoList_save, sets
 * AppConstants.saverMode and opens WP_VideoPlayActivity at the tapped index. The share button
 * sends that cell's file through a FileProvider content URI.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvatra.filexplorer.files.activity.WP_VideoPlayActivity;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved status videos grid of the saver screen. A tap, or the play button, opens the player
 * on the saved videos (AppConstants.saverMode, file_Custome.saver_VideoList_save); the share
 * button shares the file.
 */
public final class VideoStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * A raw list; onBindViewHolder and play cast every element to Wp_Status_Pojo, so any other
     * element type throws ClassCastException.
     */
    public final ArrayList statusList;

    public VideoStatusAdapter(Context context, ArrayList statusList) {
        this.context = context;
        this.statusList = statusList;
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wp_videos, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        Wp_Status_Pojo status = (Wp_Status_Pojo) statusList.get(position);
        Glide.with(context).load(new File(status.getWp_file_path())).placeholder(R.drawable.f_default_ic_video).into(holder.videoThumb);
        holder.downloadButton.setImageResource(R.drawable.fw_ic_play);
        // The position is read at click time, not bind time, so it follows items that moved after
        // binding; play ignores NO_POSITION.
        holder.downloadButton.setOnClickListener(view -> play(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(view -> play(holder.getAdapterPosition()));
        holder.shareButton.setOnClickListener(view -> share(status));
    }

    private void play(int position) {
        // NO_POSITION (-1) comes from a holder that is being removed or not yet laid out, and
        // would be no valid index into the list.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ArrayList<Wp_Status_Pojo> videos = new ArrayList<>();
        for (Object item : statusList) {
            videos.add((Wp_Status_Pojo) item);
        }
        // Both static values are set before the activity starts; the copy keeps statusList's
        // order, so a tap on the third cell passes pos 2 into this same list.
        file_Custome.saver_VideoList_save = videos;
        AppConstants.saverMode = true;
        Intent intent = new Intent(context, WP_VideoPlayActivity.class);
        intent.putExtra("pos", position);
        context.startActivity(intent);
    }

    private void share(Wp_Status_Pojo status) {
        File file = new File(status.getWp_file_path());
        if (!file.exists()) {
            return;
        }
        // The authority must match a FileProvider declared under this package name plus
        // ".provider"; getUriForFile throws IllegalArgumentException for a path the provider does
        // not cover.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, AppSettings.shareSubject);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_msg) + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // Without this grant the receiving app cannot read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share Video"));
    }
}
