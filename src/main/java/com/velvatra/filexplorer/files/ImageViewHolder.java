/*
 * RecyclerView holder that looks up the ImageView with id img once, at construction, so binding
 * code can reuse the reference instead of searching the item view on every bind.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;

    public ImageViewHolder(View itemView) {
        super(itemView);
        Preconditions2.requireParam(itemView, "itemView");
        View findViewById = itemView.findViewById(R.id.img);
        Preconditions2.requireValue(findViewById, "itemView.findViewById(R.id.img)");
        image = (ImageView) findViewById;
    }
}
