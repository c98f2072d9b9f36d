/*
 * RecyclerView view holder that looks up its tv_date TextView once, at construction, so binding
 * code can set the date directly.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.TextView;

public final class DateViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView dateView;

    public DateViewHolder(View itemView) {
        super(itemView);
        this.dateView = (TextView) itemView.findViewById(R.id.tv_date);
    }
}
