/*
 * Holds the views of one file row and turns taps into actions on the owning fragment's document
 * list. Each handler finds the fragment through a static ErrorConsumer on FileListAdapter:
 * photoAdapter for clicks, sharedAdapter for long clicks. The handlers read and change the
 * select-visible and selected flags of Storage_Document_pojo items. They then refresh the whole
 * adapter and call onSelectionChanged on the fragment. A plain tap outside selection mode opens
 * the file in another app through a FileProvider URI.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.io.File;
import java.util.ArrayList;

/**
 * A document row; clicks act on fragment.documents at this row's adapter position.
 */
public final class FileViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener,View.OnClickListener{
    public final ImageView favIcon;
    public final ImageView favPhotoIcon;
    public final ImageView folderIcon;
    public final ImageView imageIcon;
    public final ImageView selectIcon;
    public final ImageView unselectIcon;
    public final ImageView otherFavIcon;
    public final RelativeLayout checkLayout;
    public final CardView typeCard;
    public final TextView dateText;
    public final TextView fileText;
    public final TextView nameText;


    /**
     * Registers this holder as both the click and long-click listener on the row root. The
     * unselected and selected check images are loaded once here.
     */
    public FileViewHolder(FileListAdapter adapter, View v) {
        super(v);
        folderIcon = v.findViewById(R.id.iv_storage_folder);
        imageIcon = v.findViewById(R.id.iv_storage_image);
        nameText = v.findViewById(R.id.tv_file_name);
        selectIcon = v.findViewById(R.id.img_item_select);
        dateText = v.findViewById(R.id.tv_date_time);
        fileText = v.findViewById(R.id.txt_file_item);
        typeCard = v.findViewById(R.id.card_view_type);
        TextView txt_file_type_internal = v.findViewById(R.id.tv_file_type);

        checkLayout = v.findViewById(R.id.rel_check);
        favPhotoIcon = v.findViewById(R.id.img_photo_fav);
        favIcon = v.findViewById(R.id.img_file_favourite);
        otherFavIcon = v.findViewById(R.id.img_other_file_favourite);
        unselectIcon = v.findViewById(R.id.img_item_unselect);
        v.setOnClickListener(this);
        v.setOnLongClickListener(this);
        StringUtils.setImageResource(adapter.context, R.drawable.f_ic_unselect, unselectIcon);
        StringUtils.setImageResource(adapter.context, R.drawable.fm_ic_select, selectIcon);
    }

    // In selection mode a click toggles the item; otherwise the file is opened with a chooser.
    @Override
    public final void onClick(View v) {
        ErrorConsumer handler = FileListAdapter.photoAdapter;
        int position = getAdapterPosition();
        // A holder that is being removed or is not yet laid out has no position, so the tap is
        // ignored rather than indexing the list with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        fm_AppOpenAds.is_showing = true;
        ZipNameFragmentF fragment = handler.owner;
        // Selection mode is read from the tapped item's own flag, which onLongClick turns on for
        // every item together.
        boolean selectVisible = ((Storage_Document_pojo) fragment.documents.get(position)).isDoc_select_Visible();
        ArrayList documentList = fragment.documents;
        if (selectVisible) {
            boolean selected = ((Storage_Document_pojo) documentList.get(position)).isDoc_file_Selected();
            ((Storage_Document_pojo) documentList.get(position)).setDoc_file_Selected(!selected);
            // The whole list is refreshed so that every row redraws its check state.
            // onSelectionChanged then runs the fragment's selection handling.
            fragment.adapter.notifyDataSetChanged();
            ZipNameFragmentF.onSelectionChanged(fragment);
        } else {
            fm_AppOpenAds.is_showing = true;
            File file = new File(((Storage_Document_pojo) documentList.get(position)).getDoc_file_path());
            Context applicationContext = fragment.getContext().getApplicationContext();
            // The authority is the package name plus ".provider". It must match a FileProvider
            // declared for the app, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(applicationContext, fragment.getContext().getPackageName() + ".provider", file);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(uri, file_Utils.get_type_FilePath(file.getPath()));
            // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read the
            // content URI.
            intent.addFlags(1);
            fragment.startActivity(Intent.createChooser(intent, "Open with"));
        }
    }
    
    // A long click selects the item and shows the selection boxes on all items.
    @Override
    public final boolean onLongClick(View v) {
        ErrorConsumer handler = FileListAdapter.sharedAdapter;
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            // Returns true even when the long click is ignored, so the event is consumed and no
            // ordinary click follows.
            return true;
        }
        ZipNameFragmentF fragment = handler.owner;
        ((Storage_Document_pojo) fragment.documents.get(position)).setDoc_file_Selected(true);
        ArrayList documentList = fragment.documents;
        // Only the pressed item's flag is checked. If it is off, the flag is set on every item,
        // which enters selection mode.
        if (!((Storage_Document_pojo) documentList.get(position)).isDoc_select_Visible()) {
            for (int i = 0; i < documentList.size(); i++) {
                ((Storage_Document_pojo) documentList.get(i)).setDoc_select_Visible(true);
            }
        }
        fragment.adapter.notifyDataSetChanged();
        ZipNameFragmentF.onSelectionChanged(fragment);
        return true;
    }
}
