/*
 * Finds each view of one grid cell once, in the constructor, so binding does not search the layout
 * again. The holder sends taps and long presses to the adapter's static listeners as adapter
 * positions. The only views it fills itself are the selected and unselected icons.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid cell of FileListAdapter2 in mode 1, and the base of StorageGridHolderB, the same cell in
 * mode 2. Taps and long presses go to the static listeners
 * FileListAdapter2.itemClickListener and itemLongClickListener with the adapter position.
 */
public class StorageGridHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final CardView card;
    public final CardView imageCard;
    public final TextView folderName;
    public final TextView dateText;
    public final ImageView folderIcon;
    public final ImageView folderImage;
    public final ImageView storageIcon;
    /**
     * checkIcon shows fm_ic_select and unselectIcon shows f_ic_unselect, both set in the
     * constructor.
     */
    public final ImageView checkIcon;
    public final ImageView unselectIcon;
    public final ImageView favIcon;
    public final ImageView favImageIcon;
    public final RelativeLayout checkLayout;

    /**
     * The adapter is used only for its context, to load the two selection icons.
     */
    public StorageGridHolder(FileListAdapter2 adapter, View itemView) {
        super(itemView);
        folderIcon = itemView.findViewById(R.id.iv_folder_grid);
        folderImage = itemView.findViewById(R.id.iv_folder_image);
        storageIcon = itemView.findViewById(R.id.iv_storage_image);
        folderName = itemView.findViewById(R.id.txt_folder_name_grid);
        dateText = itemView.findViewById(R.id.txt_date_grid);
        checkIcon = itemView.findViewById(R.id.iv_check_grid);
        unselectIcon = itemView.findViewById(R.id.img_item_unselect);
        checkLayout = itemView.findViewById(R.id.ll_check_grid);
        card = itemView.findViewById(R.id.card_view_grid);
        imageCard = itemView.findViewById(R.id.card_view_image);
        favIcon = itemView.findViewById(R.id.img_photo_fav);
        favImageIcon = itemView.findViewById(R.id.iv_fav_image_file);
        // The selection icons are set once per cell, since they are the same for every row.
        StringUtils.setImageResource(adapter.context, R.drawable.f_ic_unselect, unselectIcon);
        checkIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.fm_ic_select));
        // The listeners sit on the whole cell view, so a press anywhere in the cell reaches
        // onClick or onLongClick.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition counts pending adapter changes. For example, after the row above is
        // removed, a tap on what was row 5 reports 4, matching the current list.
        int position = getAdapterPosition();
        // NO_POSITION while the cell is being removed; such a tap is dropped.
        if (position != RecyclerView.NO_POSITION && FileListAdapter2.itemClickListener != null) {
            // If no listener has been set, the tap is dropped.
            FileListAdapter2.itemClickListener.onItemClick(position);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        int position = getAdapterPosition();
        // These are the same guards as in onClick: a cell being removed, or an unset listener,
        // means nothing is sent.
        if (position != RecyclerView.NO_POSITION && FileListAdapter2.itemLongClickListener != null) {
            FileListAdapter2.itemLongClickListener.onItemLongClick(position);
        }
        // The long press is consumed, so no tap follows it.
        return true;
    }
}
