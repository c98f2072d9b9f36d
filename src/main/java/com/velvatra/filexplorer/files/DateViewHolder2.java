/*
 * RecyclerView row holder that looks up its date text view once at construction, so binding rows
 * needs no repeated findViewById calls.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DateViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView dateView;

    public DateViewHolder2(View itemView) {
        super(itemView);
        this.dateView = (TextView) itemView.findViewById(R.id.tv_date);
    }
}
