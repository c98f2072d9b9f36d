/*
 * RecyclerView holder that looks up the video thumbnail, download and share ImageViews once when
 * built, so binding code reads fields instead of searching the view each time.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView downloadButton;
    public final ImageView shareButton;
    public final ImageView videoThumb;

    public VideoViewHolder(View view) {
        super(view);
        // A missing id yields null; a view of another type makes the cast throw.
        videoThumb = (ImageView) view.findViewById(R.id.img_video);
        downloadButton = (ImageView) view.findViewById(R.id.img_btn_download);
        shareButton = (ImageView) view.findViewById(R.id.img_btn_share);
        RelativeLayout gridLayout = (RelativeLayout) view.findViewById(R.id.rel_main);
    }
}
