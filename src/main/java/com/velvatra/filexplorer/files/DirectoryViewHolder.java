package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The whole row is the click target. Clicks go to the static FileListAdapter.dirListener (set by
 * the zip browser, which shows these rows), which must be set before any row is tapped.
 */
public final class DirectoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView arrowImage;
    public final TextView nameText;
    public final TextView pathText;

    @Override
    public final void onClick(View view) {
        // The position is passed on unchecked.
        FileListAdapter.dirListener.onItemAction(getAdapterPosition());
    }

    public DirectoryViewHolder(View view) {
        super(view);
        this.pathText = (TextView) view.findViewById(R.id.txt_new_path);
        this.nameText = (TextView) view.findViewById(R.id.tv_direct_name);
        this.arrowImage = (ImageView) view.findViewById(R.id.img_arrow);
        view.setOnClickListener(this);
    }
}
