package com.velvatra.filexplorer.files;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One swatch of the colour list (color_picker_item_list): the view painted with the colour, and
 * the adapter it belongs to.
 */
public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final ViewHolderSource adapter;
    public final View colorView;

    public ColorViewHolder(ViewHolderSource adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.colorView = itemView.findViewById(R.id.color_picker_view);
    }
}
