/*
 * RecyclerView holder that looks up a photo item's click card, picture and delete icon once, at
 * construction, so binding can reuse them without repeated findViewById calls.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {

    public final ImageView picture;

    public final ImageView deleteButton;

    public final CardView cardClick;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        cardClick = itemView.findViewById(R.id.cv_item_click);
        picture = itemView.findViewById(R.id.img_picture);
        deleteButton = itemView.findViewById(R.id.img_delete);

    }
}
