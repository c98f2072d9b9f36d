package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of the audio list (item_all_file_list). The album-art thumbnail and the music icon share
 * the row's icon slot; the type card shows the file's extension.
 */
public final class AudioViewHolder extends RecyclerView.ViewHolder {
    /** Album art, shown when the track has one. */
    public final ImageView thumbnail;
    /** The music icon shown without album art; icon names the same view. */
    public final ImageView iconView;
    public final ImageView icon;
    /** The card holding the extension text; layout names the same view. */
    public final View overlay;
    public final View layout;
    /** The extension, e.g. "mp3". */
    public final TextView nameText;
    /** The file name. */
    public final TextView titleText;
    public final TextView dateText;
    public final TextView sizeText;
    /** The selection box, shown while selection mode is on. */
    public final View checkOverlay;
    public final ImageView selectedIcon;
    public final ImageView unselectIcon;
    /** Favourite marks: the filled icon, the other-file star and the outline star. */
    public final ImageView favoriteIcon;
    public final ImageView starIcon;
    public final ImageView starOutline;

    public AudioViewHolder(View itemView) {
        super(itemView);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.iv_storage_image);
        this.iconView = (ImageView) itemView.findViewById(R.id.iv_storage_folder);
        this.icon = this.iconView;
        this.overlay = itemView.findViewById(R.id.card_view_type);
        this.layout = this.overlay;
        this.nameText = (TextView) itemView.findViewById(R.id.tv_file_type);
        this.titleText = (TextView) itemView.findViewById(R.id.tv_file_name);
        this.dateText = (TextView) itemView.findViewById(R.id.tv_date_time);
        this.sizeText = (TextView) itemView.findViewById(R.id.txt_file_item);
        this.checkOverlay = itemView.findViewById(R.id.rel_check);
        this.selectedIcon = (ImageView) itemView.findViewById(R.id.img_item_select);
        this.unselectIcon = (ImageView) itemView.findViewById(R.id.img_item_unselect);
        this.favoriteIcon = (ImageView) itemView.findViewById(R.id.img_file_favourite);
        this.starIcon = (ImageView) itemView.findViewById(R.id.img_other_file_favourite);
        this.starOutline = (ImageView) itemView.findViewById(R.id.img_photo_fav);
    }
}
