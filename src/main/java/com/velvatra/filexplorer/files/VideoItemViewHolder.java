/*
 * Holds the views of one video grid item and turns taps into selection changes or playback in the
 * video activity. A long press turns on selection for every video and selects the pressed one. A
 * tap while selection is showing toggles that item; otherwise the tap hands the video list to
 * VideoPlayActivity. Both handlers read and change the activity's items list and adapter through
 * the VideoActionHandler fields held statically on FileListAdapter, and each calls t_update_Select
 * after a selection change.
 */
package com.velvatra.filexplorer.files;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.All_File_Video_Activity;
import com.velvatra.filexplorer.files.activity.VideoPlayActivity;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;

import java.util.ArrayList;

public final class VideoItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final ImageView photo;
    public final ImageView selectIcon;
    public final ImageView unselectIcon;
    public final TextView nameView;
    public final ImageView favIcon;

    /**
     * Looks up the item views once and registers this holder as the root view's click and
     * long-click listener, so each bound item reports back with its adapter position.
     */
    public VideoItemViewHolder(FileListAdapter fileListAdapter, View view) {
        super(view);
        this.photo = (ImageView) view.findViewById(R.id.img_photo);
        this.selectIcon = (ImageView) view.findViewById(R.id.img_item_select);
        this.unselectIcon = (ImageView) view.findViewById(R.id.img_item_unselect);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rel_select);
        this.nameView = (TextView) view.findViewById(R.id.txt_file_video_name);
        this.favIcon = (ImageView) view.findViewById(R.id.img_photo_fav);
        StringUtils.setImageResource(fileListAdapter.context, R.drawable.f_ic_unselect, this.unselectIcon);
        this.selectIcon.setImageDrawable(fileListAdapter.context.getResources().getDrawable(R.drawable.fm_ic_select));
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        VideoActionHandler videoActionHandler = FileListAdapter.glideTransition;
        // The adapter position indexes the activity's items list, which can hold entries that are
        // not Images_Pojo. Taps on those entries do nothing.
        int adapterPosition = getAdapterPosition();
        All_File_Video_Activity all_File_Video_Activity = videoActionHandler.activity;
        try {
            if (all_File_Video_Activity.items.get(adapterPosition) instanceof Images_Pojo) {
                ArrayList items = all_File_Video_Activity.items;
                try {
                    Images_Pojo images_Pojo = (Images_Pojo) items.get(adapterPosition);
                    // Selection mode is read from the tapped item's own is_select_Visible flag,
                    // which onLongClick sets on every video.
                    if (images_Pojo.isIs_select_Visible()) {
                        if (images_Pojo.isPhoto_file_Selected()) {
                            images_Pojo.setPhoto_file_Selected(false);
                        } else {
                            images_Pojo.setPhoto_file_Selected(true);
                        }
                        all_File_Video_Activity.adapter.notifyItemChanged(adapterPosition);
                        all_File_Video_Activity.t_update_Select();
                        return;
                    }
                    ArrayList videos = new ArrayList();
                    int i = -1;
                    // Builds the playable list from Images_Pojo entries only and maps the tapped
                    // position into it. For items [header, v0, v1, header, v2] and a tap at
                    // position 4, the list is [v0, v1, v2] and i is 2.
                    for (int i2 = 0; i2 < items.size(); i2++) {
                        if (items.get(i2) instanceof Images_Pojo) {
                            videos.add((Images_Pojo) items.get(i2));
                            if (adapterPosition == i2) {
                                i = videos.size() - 1;
                            }
                        }
                    }
                    ArrayList videoList = new ArrayList();
                    // The list travels through the static file_Custome.get_Video_List field, and
                    // only the start index goes in the intent as "pos".
                    file_Custome.get_Video_List = videoList;
                    videoList.addAll(videos);
                    Intent intent = new Intent(all_File_Video_Activity, VideoPlayActivity.class);
                    intent.putExtra("pos", i);
                    all_File_Video_Activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        VideoActionHandler videoActionHandler = FileListAdapter.sharedTransition;
        int adapterPosition = getAdapterPosition();
        All_File_Video_Activity all_File_Video_Activity = videoActionHandler.activity;
        if (all_File_Video_Activity.items.get(adapterPosition) instanceof Images_Pojo) {
            ArrayList items = all_File_Video_Activity.items;
            Images_Pojo images_Pojo = (Images_Pojo) items.get(adapterPosition);
            // Shows selection controls on every video entry, not only the pressed one, then
            // selects the pressed one and rebinds the whole list.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null && (items.get(i) instanceof Images_Pojo)) {
                    ((Images_Pojo) items.get(i)).setIs_select_Visible(true);
                }
            }
            images_Pojo.setIs_select_Visible(true);
            images_Pojo.setPhoto_file_Selected(true);
            all_File_Video_Activity.adapter.notifyDataSetChanged();
            all_File_Video_Activity.t_update_Select();
        }
        // Returning true consumes the long press, so the view does not also report a click for it.
        return true;
    }
}
