/*
 * Binds one grid cell of the image list and turns its taps and long presses into changes on the
 * list held by All_File_ImageActivity, which it reaches through static ImageListCallback fields of
 * ImageGridAdapter. That list can also hold entries that are not Images_Pojo, so both handlers
 * first check the type at the pressed position and ignore other entries. A long press puts every
 * image into selection mode and selects the pressed one. After that a tap toggles selection, and
 * outside selection mode a tap opens the viewer. Any exception, such as a position of -1 from
 * getAdapterPosition when the holder is detached, is printed and the press does nothing.
 */
package com.velvatra.filexplorer.files;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.All_File_ImageActivity;
import com.velvatra.filexplorer.files.activity.Image_view_Activity;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;

import java.util.ArrayList;

public final class ImageGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final ImageView photoView;
    public final ImageView selectIcon;
    public final ImageView unselectIcon;
    public final TextView  nameText;
    public final ImageView favIcon;

    public ImageGridViewHolder(final ImageGridAdapter adapter, final View view) {
        super(view);
        photoView = view.findViewById(R.id.img_photo);
        selectIcon = view.findViewById(R.id.img_item_select);
        unselectIcon = view.findViewById(R.id.img_item_unselect);
        final RelativeLayout selectLayout = view.findViewById(R.id.ll_select);
        nameText = view.findViewById(R.id.tv_image_name);
        favIcon = view.findViewById(R.id.img_photo_fav);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        StringUtils.setImageResource(adapter.context, R.drawable.f_ic_unselect, unselectIcon);
        StringUtils.setImageResource(adapter.context, R.drawable.fm_ic_select, selectIcon);
    }

    @Override
    public final void onClick(final View view) {
        // Taps read sharedRequestOptions while long presses read sharedRequestManager; each must
        // be set before its first press, or the NullPointerException is caught below.
        final ImageListCallback callback = ImageGridAdapter.sharedRequestOptions;
        final int adapterPosition = getAdapterPosition();
        final All_File_ImageActivity activity = callback.activity;
        try {
            if (activity.items.get(adapterPosition) instanceof Images_Pojo) {
                final Images_Pojo pojo = (Images_Pojo) activity.items.get(adapterPosition);
                if (pojo.isIs_select_Visible()) {
                    // in selection mode a tap toggles the selection
                    if (pojo.isPhoto_file_Selected()) {
                        pojo.setPhoto_file_Selected(false);
                    } else {
                        pojo.setPhoto_file_Selected(true);
                    }
                    activity.adapter.notifyItemChanged(adapterPosition);
                    // Called after every toggle so the activity can react to the new selection.
                    activity.onSelectionChanged();
                } else {
                    // open the viewer with only the images, positioned at the tapped one
                    final ArrayList<Images_Pojo> list = new ArrayList<>();
                    // Example: items [x, imgA, y, imgB], where x and y are not images, and a tap
                    // at 3 give list [imgA, imgB] and imageIndex 1, the tapped image's place among
                    // images only.
                    int imageIndex = -1;
                    for (int i = 0; i < activity.items.size(); i++) {
                        if (activity.items.get(i) instanceof Images_Pojo) {
                            list.add((Images_Pojo) activity.items.get(i));
                            if (adapterPosition == i) {
                                imageIndex = list.size() - 1;
                            }
                        }
                    }
                    (file_Custome.get_ImageList = new ArrayList<>()).addAll(list);
                    final Intent intent = new Intent(activity, Image_view_Activity.class);
                    intent.putExtra("pos", imageIndex);
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onLongClick(final View view) {
        final ImageListCallback callback = ImageGridAdapter.sharedRequestManager;
        final int adapterPosition = getAdapterPosition();
        final All_File_ImageActivity activity = callback.activity;
        try {
            if (activity.items.get(adapterPosition) instanceof Images_Pojo) {
                final Images_Pojo pojo = (Images_Pojo) activity.items.get(adapterPosition);
                // a long press switches every image into selection mode
                for (int i = 0; i < activity.items.size(); i++) {
                    if (activity.items.get(i) != null && activity.items.get(i) instanceof Images_Pojo) {
                        ((Images_Pojo) activity.items.get(i)).setIs_select_Visible(true);
                    }
                }
                pojo.setIs_select_Visible(true);
                pojo.setPhoto_file_Selected(true);
                // A full refresh, since every image row now shows selection state.
                activity.adapter.notifyDataSetChanged();
                activity.onSelectionChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true consumes the long press, so no tap is delivered after it.
        return true;
    }
}
