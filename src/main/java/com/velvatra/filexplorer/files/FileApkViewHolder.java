/*
 * Row holder for the APK list. It caches the row's views and turns taps into selection or install
 * actions on the File_Apk_Activity, which it reaches through static fields of FileListAdapter. A
 * long press puts every item into selection mode and selects the pressed item. After that, a tap
 * toggles that item's selection. Outside selection mode, a tap starts an install intent for the
 * APK through a FileProvider URI. Both selection paths refresh the adapter and the bottom bar
 * after changing state.
 */
package com.velvatra.filexplorer.files;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.File_Apk_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Storage_Apk_pojo;

import java.io.File;
import java.util.Objects;

public final class FileApkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public final ImageView folderIcon;
    public final ImageView imageIcon;

    public final TextView fileName;
    public final TextView dateTime;
    public final TextView itemText;

    public final ImageView photoFavourite;
    public final ImageView fileFavourite;
    public final ImageView otherFavourite;

    public final RelativeLayout checkLayout;

    public final ImageView unselectIcon;
    public final ImageView selectIcon;

    public final CardView typeCard;


    /**
     * Each child view is looked up once here, so binding does not repeat findViewById; the select
     * icons get their drawables now, and the holder itself becomes the click and long-click
     * listener for the whole row.
     */
    public FileApkViewHolder(FileListAdapter adapter, View view) {
        super(view);
        folderIcon = (ImageView) view.findViewById(R.id.iv_storage_folder);
        imageIcon = (ImageView) view.findViewById(R.id.iv_storage_image);
        fileName = (TextView) view.findViewById(R.id.tv_file_name);
        TextView textView = (TextView) view.findViewById(R.id.tv_file_type);
        dateTime = (TextView) view.findViewById(R.id.tv_date_time);
        itemText = (TextView) view.findViewById(R.id.txt_file_item);
        photoFavourite = (ImageView) view.findViewById(R.id.img_photo_fav);
        fileFavourite = (ImageView) view.findViewById(R.id.img_file_favourite);
        otherFavourite = (ImageView) view.findViewById(R.id.img_other_file_favourite);
        checkLayout = (RelativeLayout) view.findViewById(R.id.rel_check);
        unselectIcon = (ImageView) view.findViewById(R.id.img_item_unselect);
        selectIcon = (ImageView) view.findViewById(R.id.img_item_select);
        typeCard = (CardView) view.findViewById(R.id.card_view_type);
        StringUtils.setImageResource(adapter.context, R.drawable.f_ic_unselect, unselectIcon);
        selectIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.fm_ic_select));

        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // FileListAdapter.thumbnailAdapter must already be set when a row is tapped, or reading
        // its activity throws NullPointerException.
        File_Apk_Activity activity = FileListAdapter.thumbnailAdapter.activity;
        int adapterPosition = getAdapterPosition();
        // NO_POSITION means the holder is no longer bound to an item, as during a removal; the tap
        // is dropped rather than indexing apkList with -1.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        ((Storage_Apk_pojo) activity.apkList.get(adapterPosition)).isApk_select_Visible();
        // The visible flag that onLongClick sets on every item decides whether this tap toggles
        // selection or starts an install.
        if (((Storage_Apk_pojo) activity.apkList.get(adapterPosition)).isApk_select_Visible()) {
            if (((Storage_Apk_pojo) activity.apkList.get(adapterPosition)).isApk_file_Selected()) {
                ((Storage_Apk_pojo) activity.apkList.get(adapterPosition)).setApk_file_Selected(false);
            } else {
                ((Storage_Apk_pojo) activity.apkList.get(adapterPosition)).setApk_file_Selected(true);
            }
            // The whole list is rebound, not only this row, so every row's check state and the
            // bottom bar stay in step.
            activity.adapter.notifyDataSetChanged();
            activity.updateBottomBar();
        } else {
            // Outside selection mode, a set isAllSelected flag only makes the select-all icon
            // visible again before the install begins.
            if (File_Apk_Activity.isAllSelected) {
                File_Apk_Activity.selectAllIcon.setVisibility(View.VISIBLE);
            }
            try {
                // Both flags are set before the launch and are cleared again if the code below throws.
                AppConstants.installInProgress = true;
                fm_AppOpenAds.is_showing = true;
                File file = new File(((Storage_Apk_pojo) activity.apkList.get(adapterPosition)).getApk_file_path());
                file.toString();
                FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");
                // The MIME type is worked out from the file path and is paired with the URI in
                // setDataAndType below.
                String str = file_Utils.get_type_FilePath(((Storage_Apk_pojo) activity.apkList.get(adapterPosition)).getApk_file_path());
                // From API 24 the file is shared through this app's FileProvider, whose authority
                // is the package name followed by ".provider"; older releases use a plain file
                // URI.
                Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(((Storage_Apk_pojo) activity.apkList.get(adapterPosition)).getApk_file_path())) : Uri.fromFile(new File(((Storage_Apk_pojo) activity.apkList.get(adapterPosition)).getApk_file_path()));
                Objects.toString(uri);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_GRANT_READ_URI_PERMISSION
                intent.setFlags(268435457);
                // Data and type are set in one call because Intent.setData clears the type and
                // setType clears the data.
                intent.setDataAndType(uri, str);
                activity.startActivity(intent);
            } catch (Exception e) {
                // Any failure while building or starting the intent is logged, the flags are
                // cleared and the user is told the file could not be opened.
                e.getMessage();
                e.printStackTrace();
                AppConstants.installInProgress = false;
                fm_AppOpenAds.is_showing = false;
                Toast.makeText(activity, "Unable to open this file", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        // The long press reaches the activity through FileListAdapter.sharedThumbnail, while
        // onClick uses thumbnailAdapter.
        File_Apk_Activity activity = FileListAdapter.sharedThumbnail.activity;
        int adapterPosition = getAdapterPosition();
        ((Storage_Apk_pojo) activity.apkList.get(adapterPosition)).setApk_file_Selected(true);
        // Every non-null item becomes selectable, so later taps in onClick toggle selection
        // instead of installing; null entries are skipped.
        for (int i = 0; i < activity.apkList.size(); i++) {
            if (activity.apkList.get(i) != null) {
                ((Storage_Apk_pojo) activity.apkList.get(i)).setApk_select_Visible(true);
            }
        }
        activity.adapter.notifyDataSetChanged();
        activity.updateBottomBar();
        // Returning true consumes the long press, so the row's click listener does not also fire
        // for the same gesture.
        return true;
    }
}
