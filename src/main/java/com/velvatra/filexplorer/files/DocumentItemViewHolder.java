/*
 * Drives one row of a document list: the constructor finds the row's views, sets the select and
 * unselect icon images and registers the holder as its own click and long-click listener. Both
 * handlers reach a shared RenamePresenter through static handlers on FileListAdapter. They change
 * its documents list and then call adapter.notifyDataSetChanged() and refresh(). A long press
 * marks the row selected and, if its selection flag was hidden, shows that flag on every document.
 * After that, a tap toggles selection instead of opening the file, and outside that mode a tap
 * opens the file through a FileProvider content URI and a chooser.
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

public final class DocumentItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Each view field is assigned once in the constructor from the row layout and is public, so
     * code holding the holder can read it directly.
     */
    public final TextView dateTimeText;
    public final TextView fileNameText;
    public final ImageView folderImage;
    public final RelativeLayout checkLayout;
    public final TextView fileInfoText;
    public final ImageView photoFavouriteIcon;
    public final ImageView favouriteIcon;
    public final CardView typeCard;
    public final ImageView thumbnailImage;
    public final ImageView selectIcon;
    public final ImageView unselectIcon;
    public final ImageView otherFavouriteIcon;

    public DocumentItemViewHolder(FileListAdapter fileListAdapter, View view) {
        super(view);
        folderImage = view.findViewById(R.id.iv_storage_folder);
        thumbnailImage = view.findViewById(R.id.iv_storage_image);
        fileNameText = view.findViewById(R.id.tv_file_name);
        selectIcon = view.findViewById(R.id.img_item_select);
        dateTimeText = view.findViewById(R.id.tv_date_time);
        fileInfoText = view.findViewById(R.id.txt_file_item);
        photoFavouriteIcon = view.findViewById(R.id.img_photo_fav);
        favouriteIcon = view.findViewById(R.id.img_file_favourite);
        unselectIcon = view.findViewById(R.id.img_item_unselect);
        otherFavouriteIcon = view.findViewById(R.id.img_other_file_favourite);
        typeCard = view.findViewById(R.id.card_view_type);
        TextView fileTypeText = view.findViewById(R.id.tv_file_type);
        checkLayout = view.findViewById(R.id.rel_check);
        // Both handlers later use getAdapterPosition() to find the document behind this row.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        // Icons are set once per holder, not on each rebind.
        StringUtils.setImageResource(fileListAdapter.context, R.drawable.f_ic_unselect, unselectIcon);
        StringUtils.setImageResource(fileListAdapter.context, R.drawable.fm_ic_select, selectIcon);
    }

    @Override
    public final void onClick(View view) {
        // The handler comes from a static field, so every holder reaches whichever handler and
        // presenter were last stored there.
        DocumentSelectionHandler2 clickHandler = FileListAdapter.clickHandler;
        int pos = getAdapterPosition();
        // NO_POSITION (-1) means the row has no current adapter position; returning early keeps
        // documents.get(-1) from throwing IndexOutOfBoundsException.
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        fm_AppOpenAds.is_showing = true;
        RenamePresenter pdfDoc = clickHandler.fragment;
        ArrayList<Storage_Document_pojo> documents = pdfDoc.documents;
        // In selection mode a tap toggles the item; otherwise the file is opened through a chooser.
        if (documents.get(pos).isDoc_select_Visible()) {
            // A document that is unselected becomes selected on a tap, and a selected one becomes
            // unselected.
            boolean selected = documents.get(pos).isDoc_file_Selected();
            documents.get(pos).setDoc_file_Selected(!selected);
            // Every row is rebound so all check icons match the flags, and then the presenter
            // refreshes.
            pdfDoc.adapter.notifyDataSetChanged();
            pdfDoc.refresh();
        } else {
            fm_AppOpenAds.is_showing = true;
            File file = new File(documents.get(pos).getDoc_file_path());
            Context applicationContext = pdfDoc.getContext().getApplicationContext();
            // For app package p the authority is "p.provider"; it must match a FileProvider
            // declared for the app, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(applicationContext, pdfDoc.getContext().getPackageName() + ".provider", file);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // The MIME type is worked out from the file path by file_Utils.get_type_FilePath.
            intent.setDataAndType(uri, file_Utils.get_type_FilePath(file.getPath()));
            intent.addFlags(1);
            // createChooser shows the app picker on every tap instead of reusing a default app.
            pdfDoc.startActivity(Intent.createChooser(intent, "Open with"));
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        ThrowableConsumer longClickHandler = FileListAdapter.longClickHandler;
        int pos = getAdapterPosition();
        RenamePresenter pdfDocs = longClickHandler.upstream;
        (pdfDocs.documents.get(pos)).setDoc_file_Selected(true);
        // Only the pressed row's flag is checked; if it is hidden, every document's flag is turned
        // on. If selection mode is already on, the press only selects.
        if (!(pdfDocs.documents.get(pos)).isDoc_select_Visible()) {
            for (int i2 = 0; i2 < pdfDocs.documents.size(); i2++) {
                (pdfDocs.documents.get(i2)).setDoc_select_Visible(true);
            }
        }
        pdfDocs.adapter.notifyDataSetChanged();
        pdfDocs.refresh();
        // Returning true consumes the long press, so onClick does not also fire for it.
        return true;
    }
}
