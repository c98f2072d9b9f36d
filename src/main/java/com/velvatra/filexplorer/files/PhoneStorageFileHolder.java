/*
 * Holds the views of one file row, looked up once in the constructor so that binding code can set
 * them directly, and routes the row's taps and long presses to the adapter's static listeners. The
 * two check icons get their drawables here, once per holder. The click handlers read the row's
 * position only when the event arrives.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of FileListAdapter mode 8, the entries of an opened zip. A tap goes to the static
 * FileListAdapter.launchListener and a long press to FileListAdapter.listener, both with the
 * adapter position.
 */
public final class PhoneStorageFileHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final TextView fileNameText;
    public final TextView extensionText;
    public final TextView fileSizeText;
    public final ImageView folderImage;
    // The thumbnail and the image icon are the same view of the row.
    public final ImageView thumbnailImage;
    public final ImageView imageIcon;
    public final ImageView selectIcon;
    public final ImageView unselectIcon;
    public final ImageView photoFavouriteIcon;
    public final ImageView fileFavouriteIcon;
    public final ImageView folderFavouriteIcon;
    public final RelativeLayout checkLayout;
    public final CardView typeCard;

    public PhoneStorageFileHolder(FileListAdapter adapter, View itemView) {
        super(itemView);
        fileNameText = itemView.findViewById(R.id.tv_file_name);
        extensionText = itemView.findViewById(R.id.tv_file_type);
        fileSizeText = itemView.findViewById(R.id.txt_file_item);
        folderImage = itemView.findViewById(R.id.iv_storage_folder);
        thumbnailImage = itemView.findViewById(R.id.iv_storage_image);
        imageIcon = thumbnailImage;
        selectIcon = itemView.findViewById(R.id.img_item_select);
        unselectIcon = itemView.findViewById(R.id.img_item_unselect);
        photoFavouriteIcon = itemView.findViewById(R.id.img_photo_fav);
        fileFavouriteIcon = itemView.findViewById(R.id.img_file_favourite);
        folderFavouriteIcon = itemView.findViewById(R.id.img_other_file_favourite);
        checkLayout = itemView.findViewById(R.id.rel_check);
        typeCard = itemView.findViewById(R.id.card_view_type);
        // A recycled holder keeps its views, so these two drawables are set once per holder and
        // never again on each bind.
        StringUtils.setImageResource(adapter.context, R.drawable.f_ic_unselect, unselectIcon);
        selectIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.fm_ic_select));
        // The whole row is the touch target, and the holder is its own listener, so binding
        // creates no listener objects.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The position is read at tap time, not captured at bind, so a row that moved after
        // insertions or removals still reports its current index. NO_POSITION (-1) appears while a
        // layout is pending or after the row was removed, and the tap is then dropped.
        int position = getAdapterPosition();
        // The listener fields are static and may be unset, in which case the tap does nothing.
        if (position != RecyclerView.NO_POSITION && FileListAdapter.launchListener != null) {
            FileListAdapter.launchListener.onItemAction(position);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && FileListAdapter.listener != null) {
            FileListAdapter.listener.onItemAction(position);
        }
        // Returning true consumes the long press even when no listener was called, so no click
        // fires when the finger lifts.
        return true;
    }
}
