package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One cell of the drawable sticker list (view_sticker_item): the sticker's image.
 */
public final class DrawableViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;

    public DrawableViewHolder(View itemView) {
        super(itemView);
        this.image = (ImageView) itemView.findViewById(R.id.img);
    }
}
