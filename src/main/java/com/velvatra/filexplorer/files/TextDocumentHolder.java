/*
 * Looks up every view of a document row once, when the holder is made, and sets the images of the
 * row's check box, which is drawn as two separate icons for the selected and unselected states.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of FileListAdapter mode 2, a document entry: its name, size, date, type icon, favourite
 * marks and check box. No screen builds this mode with row listeners, so the row takes no taps.
 */
public final class TextDocumentHolder extends RecyclerView.ViewHolder {
    public final TextView fileNameText;
    public final TextView fileSizeText;
    public final TextView dateTime;
    public final ImageView folderImage;
    public final ImageView imageIcon;
    public final ImageView selectIcon;
    public final ImageView unselectIcon;
    public final ImageView photoFavouriteIcon;
    public final ImageView favouriteIcon;
    public final ImageView otherFavouriteIcon;
    public final RelativeLayout checkLayout;
    public final CardView typeCard;

    /**
     * The adapter is used only for its context here and is not stored in the holder.
     */
    public TextDocumentHolder(FileListAdapter adapter, View itemView) {
        super(itemView);
        // Each id is looked up in the inflated row; an id missing from that layout leaves its
        // final field null.
        fileNameText = itemView.findViewById(R.id.tv_file_name);
        fileSizeText = itemView.findViewById(R.id.txt_file_item);
        dateTime = itemView.findViewById(R.id.tv_date_time);
        folderImage = itemView.findViewById(R.id.iv_storage_folder);
        imageIcon = itemView.findViewById(R.id.iv_storage_image);
        selectIcon = itemView.findViewById(R.id.img_item_select);
        unselectIcon = itemView.findViewById(R.id.img_item_unselect);
        photoFavouriteIcon = itemView.findViewById(R.id.img_photo_fav);
        favouriteIcon = itemView.findViewById(R.id.img_file_favourite);
        otherFavouriteIcon = itemView.findViewById(R.id.img_other_file_favourite);
        checkLayout = itemView.findViewById(R.id.rel_check);
        typeCard = itemView.findViewById(R.id.card_view_type);
        // Both check-box images are set once per holder: the unselect image goes through
        // StringUtils.setImageResource, the select image is read from resources directly.
        StringUtils.setImageResource(adapter.context, R.drawable.f_ic_unselect, unselectIcon);
        selectIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.fm_ic_select));
    }
}
