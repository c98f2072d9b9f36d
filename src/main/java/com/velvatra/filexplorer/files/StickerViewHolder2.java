package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One cell of the asset sticker list (item_sticker_view): the sticker's image.
 */
public final class StickerViewHolder2 extends RecyclerView.ViewHolder {
    public final ImageView image;

    public StickerViewHolder2(View itemView) {
        super(itemView);
        this.image = (ImageView) itemView.findViewById(R.id.img);
    }
}
