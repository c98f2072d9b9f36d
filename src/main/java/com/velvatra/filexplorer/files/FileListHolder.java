package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List row of FileListAdapter2 in mode 0 (the favourites list), and the base of ApkViewHolder and
 * FileListHolderB, the same row in modes 1 and 2. Taps and long presses, on the row or on its check box, go to the
 * static listeners FileListAdapter2.itemClickListener and itemLongClickListener with the adapter
 * position.
 */
public class FileListHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final TextView fileNameText;
    public final TextView fileTypeText;
    public final TextView fileItemText;
    public final TextView dateTimeText;
    public final ImageView imageIcon;
    public final ImageView folderIcon;
    public final ImageView selectImage;
    public final ImageView unselectImage;
    public final ImageView photoFavIcon;
    public final ImageView favouriteIcon;
    public final ImageView otherFavouriteIcon;
    public final RelativeLayout checkLayout;
    public final CardView typeCard;

    public FileListHolder(FileListAdapter2 adapter, View itemView) {
        super(itemView);
        fileNameText = itemView.findViewById(R.id.tv_file_name);
        fileTypeText = itemView.findViewById(R.id.tv_file_type);
        fileItemText = itemView.findViewById(R.id.txt_file_item);
        dateTimeText = itemView.findViewById(R.id.tv_date_time);
        imageIcon = itemView.findViewById(R.id.iv_storage_image);
        folderIcon = itemView.findViewById(R.id.iv_storage_folder);
        selectImage = itemView.findViewById(R.id.img_item_select);
        unselectImage = itemView.findViewById(R.id.img_item_unselect);
        photoFavIcon = itemView.findViewById(R.id.img_photo_fav);
        favouriteIcon = itemView.findViewById(R.id.img_file_favourite);
        otherFavouriteIcon = itemView.findViewById(R.id.img_other_file_favourite);
        checkLayout = itemView.findViewById(R.id.rel_check);
        typeCard = itemView.findViewById(R.id.card_view_type);
        StringUtils.setImageResource(adapter.context, R.drawable.f_ic_unselect, unselectImage);
        selectImage.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.fm_ic_select));
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        checkLayout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int position = getAdapterPosition();
        // NO_POSITION while the row is being removed; such a tap is dropped.
        if (position != RecyclerView.NO_POSITION && FileListAdapter2.itemClickListener != null) {
            FileListAdapter2.itemClickListener.onItemClick(position);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && FileListAdapter2.itemLongClickListener != null) {
            FileListAdapter2.itemLongClickListener.onItemLongClick(position);
        }
        // The long press is consumed, so no tap follows it.
        return true;
    }
}
