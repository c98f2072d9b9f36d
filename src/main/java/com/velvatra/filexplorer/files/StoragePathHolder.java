package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One breadcrumb of FileListAdapter mode 11 (the favourites browser): the folder label and its arrow. */
public final class StoragePathHolder extends RecyclerView.ViewHolder {
    public final TextView pathText;
    public final ImageView arrowView;

    public StoragePathHolder(View itemView) {
        super(itemView);
        pathText = itemView.findViewById(R.id.txt_new_path);
        arrowView = itemView.findViewById(R.id.img_arrow);
    }
}
