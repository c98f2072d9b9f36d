/*
 * Binds one row of the archive list shown by File_Zip_Activity and reacts to taps on it. Both
 * handlers reach the activity through static callbacks on FileListAdapter, work on the activity's
 * fileList of phoneStorageFiles entries, and then redraw the whole adapter. A long press puts
 * every row into selection mode and selects the pressed one; after that, taps toggle selection
 * instead of opening. Outside selection mode a tap empties the hidden extraction folder and starts
 * File_Open_Zip_Activity for the tapped archive.
 */
package com.velvatra.filexplorer.files;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.File_Open_Zip_Activity;
import com.velvatra.filexplorer.files.activity.File_Zip_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;

public final class FileViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final ImageView storageFolderIcon;

    public final ImageView storageImage;

    public final TextView fileName;

    public final TextView dateTime;

    public final ImageView photoFavourite;

    public final ImageView fileFavourite;

    public final ImageView otherFileFavourite;

    public final ImageView selectIcon;

    public final ImageView unselectIcon;

    public final RelativeLayout checkLayout;

    public final CardView typeCard;

    public final TextView fileItemText;


    /**
     * Looks up each child view once so binding code can reuse the fields; the adapter supplies the
     * context for the drawables, and the row view itself receives both listeners.
     */
    public FileViewHolder2(FileListAdapter fileListAdapter, View view) {
        super(view);
        this.storageFolderIcon = view.findViewById(R.id.iv_storage_folder);
        this.storageImage = view.findViewById(R.id.iv_storage_image);
        this.fileName = view.findViewById(R.id.tv_file_name);
        this.selectIcon = view.findViewById(R.id.img_item_select);
        this.checkLayout = view.findViewById(R.id.rel_check);
        this.unselectIcon = view.findViewById(R.id.img_item_unselect);
        this.dateTime = view.findViewById(R.id.tv_date_time);
        this.fileItemText = view.findViewById(R.id.txt_file_item);
        this.typeCard = view.findViewById(R.id.card_view_type);
        TextView fileType = view.findViewById(R.id.tv_file_type);
        this.photoFavourite = view.findViewById(R.id.img_photo_fav);
        this.fileFavourite = view.findViewById(R.id.img_file_favourite);
        this.otherFileFavourite = view.findViewById(R.id.img_other_file_favourite);
        StringUtils.setImageResource(fileListAdapter.context, R.drawable.f_ic_unselect, this.unselectIcon);
        this.selectIcon.setImageDrawable(fileListAdapter.context.getResources().getDrawable(R.drawable.fm_ic_select));
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        FileActionCallback2 modelCallback = FileListAdapter.clickCallback;
        int adapterPosition = getAdapterPosition();
        // A holder whose item was removed or not yet laid out reports NO_POSITION (-1); returning
        // here keeps fileList.get from failing on that index.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        File_Zip_Activity fileZipActivity = modelCallback.activity;
        // The select-visible flag marks selection mode, which onLongClick turns on for all rows.
        if (((phoneStorageFiles) fileZipActivity.fileList.get(adapterPosition)).isIs_select_Visible()) {
            if (((phoneStorageFiles) fileZipActivity.fileList.get(adapterPosition)).isCheck_file_Selected()) {
                ((phoneStorageFiles) fileZipActivity.fileList.get(adapterPosition)).setCheck_file_Selected(false);
            } else {
                ((phoneStorageFiles) fileZipActivity.fileList.get(adapterPosition)).setCheck_file_Selected(true);
            }
            // The full redraw shows the new check state, and updateSelectionState lets the
            // activity react to the changed selection.
            fileZipActivity.adapter.notifyDataSetChanged();
            fileZipActivity.updateSelectionState();
        } else {
            // Any exception from the file work or the activity start is printed, and the tap then
            // has no further effect.
            try {
                File zipFile = new File(((phoneStorageFiles) fileZipActivity.fileList.get(adapterPosition)).getFile_storage_Path());
                File fM_Folder_File = new File(Environment.getExternalStorageDirectory() + "/" + fileZipActivity.getString(R.string.app_name));
                if (!fM_Folder_File.exists()) {
                    // mkdir creates only this last folder level under external storage.
                    fM_Folder_File.mkdir();
                }
                // clear the previous extraction before opening another archive
                File deleteFile = new File(fM_Folder_File.getPath() + "/.zipExtract");
                // The media scan runs only when the folder existed and deleteFile returned true,
                // so the media index drops the removed entries.
                if (deleteFile.exists() && File_Storage_fun.deleteFile(deleteFile, fileZipActivity)) {
                    MediaScannerConnection.scanFile(fileZipActivity, new String[]{deleteFile.getPath()}, null, new MediaScanCompletionListener(modelCallback, 3));
                }
                // Passes the archive's name and path under the keys ZipName and ZipPath.
                Intent intent = new Intent(fileZipActivity, File_Open_Zip_Activity.class);
                intent.putExtra("ZipName", ((phoneStorageFiles) fileZipActivity.fileList.get(adapterPosition)).getStorage_fileName());
                intent.putExtra("ZipPath", ((phoneStorageFiles) fileZipActivity.fileList.get(adapterPosition)).getFile_storage_Path());
                fileZipActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        FileActionCallback2 modelCallback = FileListAdapter.longClickCallback;
        // The pressed item is selected first, then every entry is marked select-visible.
        int adapterPosition = getAdapterPosition();
        File_Zip_Activity fileZipActivity = modelCallback.activity;
        ((phoneStorageFiles) fileZipActivity.fileList.get(adapterPosition)).setCheck_file_Selected(true);
        for (int i = 0; i < fileZipActivity.fileList.size(); i++) {
            // Null entries are skipped, so the list may hold gaps that get no selection state.
            if (fileZipActivity.fileList.get(i) != null) {
                ((phoneStorageFiles) fileZipActivity.fileList.get(i)).setIs_select_Visible(true);
            }
        }
        fileZipActivity.adapter.notifyDataSetChanged();
        fileZipActivity.updateSelectionState();
        // Returning true consumes the long press, so Android does not also deliver a click for it.
        return true;
    }
}
