package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A cell of the status images grid (item_wp_videos): the thumbnail, the share button and the
 * download button, which is hidden (overlay) once the image is saved.
 */
public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final ImageView shareButton;
    public final ImageView overlay;

    public WallpaperViewHolder(View view) {
        super(view);
        thumbnail = view.findViewById(R.id.img_video);
        shareButton = view.findViewById(R.id.img_btn_share);
        overlay = view.findViewById(R.id.img_btn_download);
    }
}
