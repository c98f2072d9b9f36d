/*
 * Holds the views of one row in a RecyclerView list of documents and handles taps on it. A short
 * tap either toggles the row's selection, when select boxes are visible, or opens the file through
 * a FileProvider URI in an app chooser. A long press marks the row selected and makes select boxes
 * visible on every row. Both paths read and change the documents list of a ZipNameFragmentC
 * reached through static fields of FileListAdapter, then refresh the adapter and call
 * ZipNameFragmentC.updateSelection.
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

public final class DocumentViewHolder2 extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {
    public final ImageView folderIcon;
    public final TextView fileName;
    public final TextView dateTime;
    public final TextView fileItemText;
    public final CardView typeCard;
    public final RelativeLayout checkLayout;
    public final ImageView favouriteIcon;
    public final ImageView unselectIcon;
    public final ImageView imageIcon;
    public final ImageView selectIcon;

    public final ImageView photoFavIcon;
    public final ImageView otherFavouriteIcon;

    /**
     * Each child view is looked up once here; the file type text view is found but not kept. The
     * holder is registered as both click and long-click listener, and the select and unselect
     * icons get their drawables once.
     */
    public DocumentViewHolder2(FileListAdapter adapter, View view) {
        super(view);
        this.folderIcon = (ImageView)view.findViewById(R.id.iv_storage_folder);
        this.imageIcon = (ImageView)view.findViewById(R.id.iv_storage_image);
        this.fileName = (TextView)view.findViewById(R.id.tv_file_name);
        this.selectIcon = (ImageView)view.findViewById(R.id.img_item_select);
        this.dateTime = (TextView)view.findViewById(R.id.tv_date_time);
        this.fileItemText = (TextView)view.findViewById(R.id.txt_file_item);
        this.typeCard = (CardView)view.findViewById(R.id.card_view_type);
        TextView tv_file_type = (TextView)view.findViewById(R.id.tv_file_type);
        this.checkLayout = (RelativeLayout)view.findViewById(R.id.rel_check);
        this.photoFavIcon = (ImageView)view.findViewById(R.id.img_photo_fav);
        this.favouriteIcon = (ImageView)view.findViewById(R.id.img_file_favourite);
        this.otherFavouriteIcon = (ImageView)
                view.findViewById(R.id.img_other_file_favourite);
        this.unselectIcon =
                (ImageView)view.findViewById(R.id.img_item_unselect);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        StringUtils.setImageResource(adapter.context, R.drawable.f_ic_unselect,
                this.unselectIcon);
        StringUtils.setImageResource(adapter.context, R.drawable.fm_ic_select,
                this.selectIcon);
    }

    public final void onClick(View view) {
        EventHandler2 eventHandler2;
        eventHandler2 = FileListAdapter.pathAdapter;
        int adapterPosition = this.getAdapterPosition();
        // A row that is removed or not yet laid out reports NO_POSITION; returning here avoids
        // indexing the documents list with -1.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // getClass() only throws NullPointerException when pathAdapter is null, before is_showing
        // or any row state changes.
        eventHandler2.getClass();
        boolean isShowing = true;
        fm_AppOpenAds.is_showing = true;
        ZipNameFragmentC documentFragment4 =
                eventHandler2.fragment;
        // The select-visible flag is set on every row by onLongClick; while it is on, a tap
        // toggles selection instead of opening the file.
        if (true == ((Storage_Document_pojo)
                documentFragment4.documents.get(adapterPosition))
                .isDoc_select_Visible()) {
            boolean doc_file_Selected =
                    ((Storage_Document_pojo)
                            documentFragment4.documents.get(adapterPosition))
                            .isDoc_file_Selected();
            Storage_Document_pojo document =
                    ((Storage_Document_pojo)
                            documentFragment4.documents.get(adapterPosition));

            // isShowing is reused as the new selection value: a selected row becomes false and an
            // unselected one true.
            if (doc_file_Selected)
                isShowing = false;

            document.setDoc_file_Selected(isShowing);
            // Every row is refreshed before the fragment's updateSelection runs.
            documentFragment4.adapter.notifyDataSetChanged();
            ZipNameFragmentC.updateSelection(
                    documentFragment4);
        } else {
            fm_AppOpenAds.is_showing = true;
            File file = new File(
                    ((Storage_Document_pojo)
                            documentFragment4.documents.get(
                                    adapterPosition))
                            .getDoc_file_path());
            Context applicationContext =
                    documentFragment4.getContext()
                            .getApplicationContext();
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared for the app for getUriForFile to succeed.
            Uri uri = FileProvider.getUriForFile(applicationContext, documentFragment4.getContext()
                            .getPackageName() + ".provider", file);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(uri,
                    file_Utils.get_type_FilePath(file.getPath()));
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, letting the chosen app read the
            // content URI.
            intent.addFlags(1);

            // Wrapping the intent in a chooser shows the app picker on each open.
            documentFragment4.startActivity(
                    Intent.createChooser(intent, "Open with"));
        }
    }

    public final boolean onLongClick(View view) {
        ThrowableSink handler = FileListAdapter.headerAdapter;
        // The long press first marks this row selected, then decides whether select boxes must be
        // turned on.
        int adapterPosition = this.getAdapterPosition();
        ZipNameFragmentC delegate =
                handler.fragment;
        ((Storage_Document_pojo) delegate.documents.get(
                adapterPosition)).setDoc_file_Selected(true);
        // Only when this row's select box is hidden does the loop make it visible on every row;
        // otherwise only this row's selection changes.
        if (!((Storage_Document_pojo) delegate.documents.get(
                adapterPosition)).isDoc_select_Visible()) {
            // The loop body is empty; the update runs in the step clause, once for each index from
            // 0 to size - 1.
            for (int i = 0; i < delegate.documents.size();
                 ((Storage_Document_pojo)
                         delegate.documents.get(i))
                         .setDoc_select_Visible(true), ++i)
                ;
        }
        delegate.adapter.notifyDataSetChanged();
        ZipNameFragmentC.updateSelection(
                delegate);

        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
