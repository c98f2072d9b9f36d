/*
 * Row view holder for the document list. It caches the row's views and registers itself for clicks
 * and long clicks. Each event goes to the ZipNameFragmentE reached through FileListAdapter's
 * static folderAdapter (clicks) or storageAdapter (long clicks). A long click selects the row and
 * turns on selection mode for every document. While selection mode is on, a click toggles the
 * row's selection; otherwise it opens the file in an external app through a FileProvider URI.
 * Every selection change ends with a full adapter refresh and
 * ZipNameFragmentE.updateSelectionState.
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

public  final  class DocumentViewHolder3 extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {
    public final ImageView folderIcon;
    public final ImageView imageIcon;
    /**
     * selectIcon and unselectIcon get their drawables once, in the constructor, from the adapter's
     * context.
     */
    public final ImageView selectIcon;
    public final TextView fileSizeText;
    public final TextView fileName;
    public final TextView dateTime;
    public final CardView typeCard;
    public final RelativeLayout checkLayout;
    public final ImageView photoFavIcon;
    public final ImageView favouriteIcon;
    public final ImageView otherFavouriteIcon;
    public final ImageView unselectIcon;

    public DocumentViewHolder3(FileListAdapter documentListAdapter, View view) {
        super(view);
        this.folderIcon = (ImageView) view.findViewById(R.id.iv_storage_folder);
        this.imageIcon = (ImageView) view.findViewById(R.id.iv_storage_image);
        this.fileName = (TextView) view.findViewById(R.id.tv_file_name);
        this.selectIcon = (ImageView) view.findViewById(R.id.img_item_select);
        this.dateTime = (TextView) view.findViewById(R.id.tv_date_time);
        this.fileSizeText = (TextView) view.findViewById(R.id.txt_file_item);
        this.typeCard = (CardView) view.findViewById(R.id.card_view_type);
        TextView fileTypeText = (TextView) view.findViewById(R.id.tv_file_type);
        this.checkLayout = (RelativeLayout) view.findViewById(R.id.rel_check);
        this.photoFavIcon = (ImageView) view.findViewById(R.id.img_photo_fav);
        this.favouriteIcon = (ImageView) view.findViewById(R.id.img_file_favourite);
        this.otherFavouriteIcon = (ImageView) view.findViewById(R.id.img_other_file_favourite);
        this.unselectIcon = (ImageView) view.findViewById(R.id.img_item_unselect);
        // The holder itself receives both clicks and long clicks on the whole row view.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        StringUtils.setImageResource(documentListAdapter.context, R.drawable.f_ic_unselect, this.unselectIcon);
        StringUtils.setImageResource(documentListAdapter.context, R.drawable.fm_ic_select, this.selectIcon);
    }

    @Override
    public void onClick(View view) {
        DocumentRxNextAction clickListener = FileListAdapter.folderAdapter;
        // getAdapterPosition returns NO_POSITION when the holder is not tied to a current adapter
        // item, so the click is ignored rather than indexing the list.
        int adapterPosition = getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        fm_AppOpenAds.is_showing = true;
        ZipNameFragmentE fragment = clickListener.fragment;
        // Selection mode is read from the clicked item alone; this works because onLongClick sets
        // the flag on every item at once.
        boolean docSelectVisible = ((Storage_Document_pojo) fragment.documents.get(adapterPosition)).isDoc_select_Visible();
        ArrayList documentList = fragment.documents;
        if (docSelectVisible) {
            // In selection mode a click toggles the item's selection.
            boolean docFileSelected = ((Storage_Document_pojo) documentList.get(adapterPosition)).isDoc_file_Selected();
            ((Storage_Document_pojo) documentList.get(adapterPosition)).setDoc_file_Selected(!docFileSelected);
            // The whole list is redrawn so that the select and unselect icons reflect the toggled
            // state.
            fragment.adapter.notifyDataSetChanged();
            ZipNameFragmentE.updateSelectionState(fragment);
        } else {
            fm_AppOpenAds.is_showing = true;
            File file = new File(((Storage_Document_pojo) documentList.get(adapterPosition)).getDoc_file_path());
            Context applicationContext = fragment.getContext().getApplicationContext();
            // The authority is the package name plus ".provider", and it has to match the app's
            // declared FileProvider; getUriForFile throws when no provider matches or the path
            // isn't covered.
            Uri uri = FileProvider.getUriForFile(applicationContext, fragment.getContext().getPackageName() + ".provider", file);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // The MIME type comes from the file path through file_Utils, so the chooser lists only
            // apps that handle that type.
            intent.setDataAndType(uri, file_Utils.get_type_FilePath(file.getPath()));
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read the
            // content URI.
            intent.addFlags(1);
            // A chooser titled "Open with" is always shown, even when a default handler exists.
            fragment.startActivity(Intent.createChooser(intent, "Open with"));
        }
    }

    @Override
    public boolean onLongClick(View view) {
        DocumentRxErrorAction longClickListener = FileListAdapter.storageAdapter;
        int adapterPosition = getAdapterPosition();
        ZipNameFragmentE fragment = longClickListener.fragment;
        ((Storage_Document_pojo) fragment.documents.get(adapterPosition)).setDoc_file_Selected(true);
        ArrayList documentList = fragment.documents;
        // A long click switches every item into selection mode.
        if (!((Storage_Document_pojo) documentList.get(adapterPosition)).isDoc_select_Visible()) {
            for (int i = 0; i < documentList.size(); i++) {
                ((Storage_Document_pojo) documentList.get(i)).setDoc_select_Visible(true);
            }
        }
        // The fragment recomputes its selection state after the refresh, for example to show
        // selection controls.
        fragment.adapter.notifyDataSetChanged();
        ZipNameFragmentE.updateSelectionState(fragment);
        // Returning true consumes the long click, so no ordinary click fires for the same press.
        return true;
    }
}
