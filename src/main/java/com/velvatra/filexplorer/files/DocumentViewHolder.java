/*
 * Binds one document row of the file list and turns taps into either selection changes or an "open
 * with" chooser. Both click handlers reach the owning ZipNameFragmentB through static fields on
 * FileListAdapter and read and write the same mDocList entries, indexed by adapter position. A
 * long press marks the item selected and shows the selection controls on every row. After that,
 * plain taps toggle selection instead of opening files. Each change redraws the whole list through
 * the fragment's adapter and then calls ZipNameFragmentB.updateSelectionState.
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
 * The public view fields are left for the adapter to fill when it binds a row; this class only
 * wires the clicks.
 */
public final class DocumentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
   public final TextView dateTimeText;
   public final TextView fileItemText;
   public final TextView fileNameText;
   public final ImageView folderIcon;
   public final RelativeLayout checkLayout;
   public final ImageView imageIcon;
   public final ImageView otherFileFavIcon;
   public final ImageView selectIcon;
   public final ImageView unselectIcon;
   public final CardView typeCardView;
   public final ImageView photoFavIcon;
   public final ImageView favouriteIcon;

   public DocumentViewHolder(FileListAdapter adapter, View itemView) {
      super(itemView);

      folderIcon = itemView.findViewById(R.id.iv_storage_folder);
      imageIcon = itemView.findViewById(R.id.iv_storage_image);
      fileNameText = itemView.findViewById(R.id.tv_file_name);
      selectIcon = itemView.findViewById(R.id.img_item_select);
      dateTimeText = itemView.findViewById(R.id.tv_date_time);
      fileItemText = itemView.findViewById(R.id.txt_file_item);
      typeCardView = itemView.findViewById(R.id.card_view_type);
      TextView fileTypeText = itemView.findViewById(R.id.tv_file_type);
      checkLayout = itemView.findViewById(R.id.rel_check);
      photoFavIcon = itemView.findViewById(R.id.img_photo_fav);
      favouriteIcon = itemView.findViewById(R.id.img_file_favourite);
      otherFileFavIcon = itemView.findViewById(R.id.img_other_file_favourite);
      unselectIcon = itemView.findViewById(R.id.img_item_unselect);

      // The holder is both listeners, so the row's own position decides what a tap or long press
      // acts on.
      itemView.setOnClickListener(this);
      itemView.setOnLongClickListener(this);
      // The select and unselect icons never change per row, so they are loaded once here rather
      // than on each bind.
      StringUtils.setImageResource(adapter.context, R.drawable.f_ic_unselect, unselectIcon);
      StringUtils.setImageResource(adapter.context, R.drawable.fm_ic_select, selectIcon);
   }

   @Override
   public void onClick(View v) {
      DocumentActionHandler listener = FileListAdapter.documentFileAdapter;
      int position = getAdapterPosition();
      // A row that is being removed or not yet laid out has no position, and indexing mDocList
      // with it would fail.
      if (position == RecyclerView.NO_POSITION) {
         return;
      }
      fm_AppOpenAds.is_showing = true;
      ZipNameFragmentB fragment = listener.fragment;
      ArrayList documents = fragment.mDocList;
      // The select-visible flag is set on every item at once by onLongClick, so checking the
      // tapped item is enough to know whether selection mode is on.
      if (((Storage_Document_pojo) documents.get(position)).isDoc_select_Visible()) {
         // In selection mode a tap toggles the item's selection
         boolean selected = ((Storage_Document_pojo) documents.get(position)).isDoc_file_Selected();
         ((Storage_Document_pojo) documents.get(position)).setDoc_file_Selected(!selected);
         fragment.adapter.notifyDataSetChanged();
         // Runs after the redraw so the fragment reads the selection flags that were just toggled.
         ZipNameFragmentB.updateSelectionState(fragment);
      } else {
         fm_AppOpenAds.is_showing = true;
         File file = new File(((Storage_Document_pojo) documents.get(position)).getDoc_file_path());
         Context applicationContext = fragment.getContext().getApplicationContext();
         // The authority has to match a FileProvider declared in the manifest as the package name
         // plus ".provider", or getUriForFile throws.
         Uri uri = FileProvider.getUriForFile(applicationContext, fragment.getContext().getPackageName() + ".provider", file);
         Intent intent = new Intent();
         intent.setAction("android.intent.action.VIEW");
         // The MIME type comes from the file path, so the chooser only offers apps that handle
         // that type.
         intent.setDataAndType(uri, file_Utils.get_type_FilePath(file.getPath()));
         // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read the
         // content URI.
         intent.addFlags(1);
         fragment.startActivity(Intent.createChooser(intent, "Open with"));
      }
   }

   @Override
   public boolean onLongClick(View v) {
      FailureHandler listener = FileListAdapter.videoAdapter;
      int position = getAdapterPosition();
      ZipNameFragmentB fragment = listener.target;
      ((Storage_Document_pojo) fragment.mDocList.get(position)).setDoc_file_Selected(true);
      ArrayList documents = fragment.mDocList;
      // A long press enters selection mode for every item
      if (!((Storage_Document_pojo) documents.get(position)).isDoc_select_Visible()) {
         for (int i = 0; i < documents.size(); i++) {
            ((Storage_Document_pojo) documents.get(i)).setDoc_select_Visible(true);
         }
      }
      fragment.adapter.notifyDataSetChanged();
      ZipNameFragmentB.updateSelectionState(fragment);
      // Returning true consumes the long press, so no onClick toggle follows and undoes the
      // selection made here.
      return true;
   }
}
