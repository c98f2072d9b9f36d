package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One entry of the editor's filter list (filter_item): the filter's preview icon and its name.
 */
public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleText;

    public FilterViewHolder(View itemView) {
        super(itemView);
        this.iconView = (ImageView) itemView.findViewById(R.id.img);
        this.titleText = (TextView) itemView.findViewById(R.id.tv_title);
    }
}
