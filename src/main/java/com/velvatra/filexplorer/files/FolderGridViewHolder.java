/*
 * Holds the views of one grid cell in a file list, looked up by id once when the holder is built.
 * Taps and long presses anywhere on the cell go to the adapter's static click listeners with the
 * cell's adapter position. The constructor also sets the unselected and selected check icons using
 * the adapter's context.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class FolderGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public final CardView card, imageCard;
    public final TextView folderName;
    public final ImageView folderIcon, folderImage, checkIcon, unselectIcon, storageIcon, favIcon, favImageIcon;
    public final RelativeLayout checkLayout;
    public final TextView dateText;

    public FolderGridViewHolder(FileListAdapter2 folderListAdapter, View itemView) {
        super(itemView);

        // Views are resolved once here, so binding a row does not repeat findViewById each time.
        folderIcon = (ImageView) itemView.findViewById(R.id.iv_folder_grid);
        folderImage = (ImageView) itemView.findViewById(R.id.iv_folder_image);
        storageIcon = (ImageView) itemView.findViewById(R.id.iv_storage_image);
        folderName = (TextView) itemView.findViewById(R.id.txt_folder_name_grid);
        dateText = (TextView) itemView.findViewById(R.id.txt_date_grid);
        checkIcon = (ImageView) itemView.findViewById(R.id.iv_check_grid);
        unselectIcon = (ImageView) itemView.findViewById(R.id.img_item_unselect);
        checkLayout = (RelativeLayout) itemView.findViewById(R.id.ll_check_grid);
        card = (CardView) itemView.findViewById(R.id.card_view_grid);
        imageCard = (CardView) itemView.findViewById(R.id.card_view_image);
        TextView mimeTypeText = (TextView) itemView.findViewById(R.id.txt_mime_type_grid);
        LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_details);
        favIcon = (ImageView) itemView.findViewById(R.id.img_photo_fav);
        favImageIcon = (ImageView) itemView.findViewById(R.id.iv_fav_image_file);
        // The unselected icon is set through StringUtils with the adapter context, while the
        // selected icon is loaded directly from that context's resources.
        StringUtils.setImageResource(folderListAdapter.context, R.drawable.f_ic_unselect, unselectIcon);
        checkIcon.setImageDrawable(folderListAdapter.context.getResources().getDrawable(R.drawable.fm_ic_select));
        // Registering this holder as both listeners makes the whole cell, not just one icon,
        // respond to taps and long presses.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // itemClickListener must be set before any click arrives; getAdapterPosition may pass -1
        // (NO_POSITION) while the item is being removed.
        FileListAdapter2.itemClickListener.onItemClick(getAdapterPosition());
    }

    @Override
    public final boolean onLongClick(View v) {
        // itemLongClickListener must be set before any long press; it gets the same position, which
        // may be -1.
        FileListAdapter2.itemLongClickListener.onItemLongClick(getAdapterPosition());
        // Returning true consumes the long press, so no ordinary click is delivered for the same
        // gesture.
        return true;
    }
}
