/*
 * Binds saved status images into grid cells and wires each cell's two actions. onBindViewHolder
 * loads the thumbnail from the file path with Glide, hides the overlay and attaches two lambdas. A
 * cell tap goes through open, which stores the whole list as JSON before launching the pager. The
 * share button goes through share, which hands the file to other apps through FileProvider.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velvatra.filexplorer.files.activity.Wp_Display_Saved_image_Activity;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved status images grid of the saver screen. A tap opens the saved-image pager at that
 * image (the list goes along in the "wp_saver_key" preferences, where the pager reads it); the
 * share button shares the file. Saved images need no download button.
 */
public final class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList items;

    public StatusAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Image cells reuse the video cell layout, item_wp_videos.
        return new WallpaperViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wp_videos, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WallpaperViewHolder holder = (WallpaperViewHolder) viewHolder;
        Wp_Status_Pojo status = (Wp_Status_Pojo) items.get(position);
        // The path is read as a local file path; Glide shows the placeholder until the image
        // loads.
        Glide.with(context).load(new File(status.getWp_file_path())).placeholder(R.drawable.f_default_ic_photo).into(holder.thumbnail);
        // Set on every bind, so a recycled holder never keeps a visible overlay.
        holder.overlay.setVisibility(View.GONE);
        // The status is captured at bind time for the share button.
        holder.shareButton.setOnClickListener(view -> share(status));
        // The tap reads the holder's adapter position at tap time rather than the bound position,
        // so it follows later moves.
        holder.itemView.setOnClickListener(view -> open(holder.getAdapterPosition()));
    }

    private void open(int position) {
        // NO_POSITION means the holder is no longer bound to an item, and the tap is then ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // commit writes synchronously, so the list is stored before the pager starts and reads it.
        context.getSharedPreferences("wp_saver_key", Context.MODE_PRIVATE).edit()
                .putString("saver_Image_array", new Gson().toJson(items))
                .commit();
        Intent intent = new Intent(context, Wp_Display_Saved_image_Activity.class);
        // The pager gets only the index under the "position" extra.
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    private void share(Wp_Status_Pojo status) {
        File file = new File(status.getWp_file_path());
        // A file removed since binding is skipped without any message.
        if (!file.exists()) {
            return;
        }
        // This uses the same authority as the video share, and the read grant lets the chosen app
        // open the uri.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, AppSettings.shareSubject);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_msg) + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
