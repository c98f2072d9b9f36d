/*
 * Holds the views of one row in the document file list and handles presses on it. The constructor
 * looks up the row's icons and texts, sets the select and unselect images, and registers this
 * holder for click and long click. It also registers a ClickDelegate on the check area. Both
 * handlers reach the owning DocumentFragment through static fields of FileListAdapter and index
 * the fragment's documents list by adapter position. They then refresh the adapter and call
 * DocumentFragment.updateSelectionUi so the selection controls follow the new flags.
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

public final class FileItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final ImageView favouriteIcon;
    public final ImageView favIcon;
    public final ImageView folderIcon;
    public final ImageView imageIcon;
    public final TextView nameText;
    public final ImageView selectIcon;
    public final ImageView unselectIcon;
    public final TextView dateText;
    public final TextView fileInfoText;
    public final RelativeLayout checkLayout;
    public final CardView typeCard;
    public final ImageView otherFavIcon;


    public FileItemViewHolder(FileListAdapter adapter, View itemView) {
        super(itemView);
        folderIcon = itemView.findViewById(R.id.iv_storage_folder);
        imageIcon = itemView.findViewById(R.id.iv_storage_image);
        nameText = itemView.findViewById(R.id.tv_file_name);
        selectIcon = itemView.findViewById(R.id.img_item_select);
        dateText = itemView.findViewById(R.id.tv_date_time);
        fileInfoText = itemView.findViewById(R.id.txt_file_item);
        typeCard = itemView.findViewById(R.id.card_view_type);
        TextView typeText = itemView.findViewById(R.id.tv_file_type);
        checkLayout = itemView.findViewById(R.id.rel_check);
        favIcon = itemView.findViewById(R.id.img_photo_fav);
        favouriteIcon = itemView.findViewById(R.id.img_file_favourite);
        otherFavIcon = itemView.findViewById(R.id.img_other_file_favourite);
        unselectIcon = itemView.findViewById(R.id.img_item_unselect);
        StringUtils.setImageResource(adapter.context, R.drawable.f_ic_unselect, unselectIcon);
        selectIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.fm_ic_select));
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        checkLayout.setOnClickListener(new ClickDelegate(this, adapter, 1));


    }


    @Override

    public final void onClick(View v) {
        FileListHandler2 clickHandler = FileListAdapter.glideRequest;
        int adapterPosition = getAdapterPosition();
        // Stops when the holder is not bound to a valid position, because NO_POSITION cannot index
        // the documents list.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        fm_AppOpenAds.is_showing = true;
        DocumentFragment fragment = clickHandler.callback;
        boolean selectVisible = ((Storage_Document_pojo) fragment.documents.get(adapterPosition)).isDoc_select_Visible();
        ArrayList documentList = fragment.documents;
        if (selectVisible) {
            // in selection mode a tap toggles the item
            boolean selected = ((Storage_Document_pojo) documentList.get(adapterPosition)).isDoc_file_Selected();
            ((Storage_Document_pojo) documentList.get(adapterPosition)).setDoc_file_Selected(!selected);
            // notifyDataSetChanged rebinds every row so that the checkmarks show the toggled flag.
            fragment.adapter.notifyDataSetChanged();
            DocumentFragment.updateSelectionUi(fragment);
        } else {
            fm_AppOpenAds.is_showing = true;
            File file = new File(((Storage_Document_pojo) documentList.get(adapterPosition)).getDoc_file_path());
            Context applicationContext = fragment.getContext().getApplicationContext();
            // getUriForFile needs a FileProvider registered under the package name plus
            // ".provider". The resulting content URI lets another app open the file without a raw
            // file path.
            Uri uri = FileProvider.getUriForFile(applicationContext, fragment.getContext().getPackageName() + ".provider", file);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(uri, file_Utils.get_type_FilePath(file.getPath()));
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the app the user picks
            // read the content URI.
            intent.addFlags(1);
            // Wrapping the intent in a chooser shows the app picker titled "Open with" on each
            // tap.
            fragment.startActivity(Intent.createChooser(intent, "Open with"));
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        ThrowableConsumer2 longClickHandler = FileListAdapter.glideOptions;
        int adapterPosition = getAdapterPosition();
        DocumentFragment fragment = longClickHandler.delegate;
        ((Storage_Document_pojo) fragment.documents.get(adapterPosition)).setDoc_file_Selected(true);
        ArrayList documentList = fragment.documents;
        // a long press switches every item into selection mode
        if (!((Storage_Document_pojo) documentList.get(adapterPosition)).isDoc_select_Visible()) {
            // Only the pressed item's flag is checked. Once every item is marked, later taps take
            // the toggle branch in onClick instead of opening files.
            for (int i = 0; i < documentList.size(); i++) {
                ((Storage_Document_pojo) documentList.get(i)).setDoc_select_Visible(true);
            }
        }
        fragment.adapter.notifyDataSetChanged();
        DocumentFragment.updateSelectionUi(fragment);
        // Returning true consumes the long press, so the ordinary click handler does not also run
        // for it.
        return true;
    }
}
