/*
 * Holds one row of the file list and turns touches into list actions. A click forwards the row
 * position to the adapter's shared static click listener. A long click marks that row checked and
 * shows the selection boxes on every row of the owning All_File_Fav_Activity. It then refreshes
 * the whole list and the activity's selection state.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.All_File_Fav_Activity;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

public final class FileItemViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final ImageView folderIcon;
    public final ImageView imageIcon;
    public final TextView fileNameText;
    public final ImageView selectImage;
    public final TextView dateTimeText;
    public final TextView fileItemText;
    public final CardView typeCard;
    public final TextView fileTypeText;
    public final RelativeLayout checkLayout;
    public final ImageView photoFavIcon;
    public final ImageView favouriteIcon;
    public final ImageView otherFavouriteIcon;
    public final ImageView unselectImage;

    public FileItemViewHolder2(FileListAdapter2 adapter, View itemView) {
        super(itemView);

        this.folderIcon = itemView.findViewById(R.id.iv_storage_folder);
        this.imageIcon = itemView.findViewById(R.id.iv_storage_image);
        this.fileNameText = itemView.findViewById(R.id.tv_file_name);
        this.selectImage = itemView.findViewById(R.id.img_item_select);
        this.dateTimeText = itemView.findViewById(R.id.tv_date_time);
        this.fileItemText = itemView.findViewById(R.id.txt_file_item);
        this.typeCard = itemView.findViewById(R.id.card_view_type);
        this.fileTypeText = itemView.findViewById(R.id.tv_file_type);
        this.checkLayout = itemView.findViewById(R.id.rel_check);
        this.photoFavIcon = itemView.findViewById(R.id.img_photo_fav);
        this.favouriteIcon = itemView.findViewById(R.id.img_file_favourite);
        this.otherFavouriteIcon = itemView.findViewById(R.id.img_other_file_favourite);
        this.unselectImage = itemView.findViewById(R.id.img_item_unselect);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        // Both selection icons are fixed images, so they are set once when the holder is built
        // rather than on each bind.
        StringUtils.setImageResource(adapter.context, R.drawable.f_ic_unselect, unselectImage);
        StringUtils.setImageResource(adapter.context, R.drawable.fm_ic_select, selectImage);
    }

    @Override
    public void onClick(View v) {
        FileListAdapter2.itemClickListener.onItemClick(getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        // The static long-click listener must be a FavoriteFileHandler, since its activity field
        // is the source of the file list and adapter used below.
        FavoriteFileHandler favoriteFileHandler = (FavoriteFileHandler) FileListAdapter2.itemLongClickListener;
        int adapterPosition = getAdapterPosition();
        // fileList is indexed by adapter position, so the list must stay in the same order as the
        // adapter's rows; for example, a long press on row 3 checks fileList entry 3.
        All_File_Fav_Activity activity = favoriteFileHandler.activity;
        ((phoneStorageFiles) activity.fileList.get(adapterPosition)).setCheck_file_Selected(true);
        // Enter selection mode: show the selection boxes on every item
        for (int i = 0; i < activity.fileList.size(); i++) {
            // Null entries in the list are skipped rather than being shown as selectable.
            if (activity.fileList.get(i) != null) {
                ((phoneStorageFiles) activity.fileList.get(i)).setIs_select_Visible(true);
            }
        }
        // Every row's selection-box visibility changed, so the whole data set is refreshed rather
        // than a single item.
        activity.fileAdapter.notifyDataSetChanged();
        activity.updateSelection();
        // Returning true consumes the long press, so no click is delivered for the same touch.
        return true;
    }
}
