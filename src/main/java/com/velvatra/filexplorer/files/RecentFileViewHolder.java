/*
 * Row holder for the recent-files list that turns a tap into either a selection toggle or opening
 * the file. The row data comes from the Recent_Activity reached through RecentAdapter.dispatcher.
 * In selection mode a tap flips the item's checked flag and redraws the list. Otherwise the MIME
 * type picks the route: images and videos go to in-app viewers through shared static lists, APKs
 * to the installer, zips to the archive screen after clearing an old extraction folder, and
 * anything else to a system chooser.
 */
package com.velvatra.filexplorer.files;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.File_Open_Zip_Activity;
import com.velvatra.filexplorer.files.activity.Image_view_Activity;
import com.velvatra.filexplorer.files.activity.Recent_Activity;
import com.velvatra.filexplorer.files.activity.VideoPlayActivity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;
import java.util.ArrayList;

public final class RecentFileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
	
	public final ImageView folderIcon;
	public final TextView dateTimeText;
	public final ImageView imageIcon;
	public final TextView fileNameText,fileItemText,fileTypeText;
	public final ImageView selectIcon;
	public final CardView typeCardView;
	
	public RecentFileViewHolder(View itemView) {
		super(itemView);

		folderIcon = itemView.findViewById(R.id.iv_storage_folder);
		imageIcon = itemView.findViewById(R.id.iv_storage_image);
		fileNameText = itemView.findViewById(R.id.tv_file_name);
		selectIcon = itemView.findViewById(R.id.img_item_select);
		dateTimeText = itemView.findViewById(R.id.tv_date_time);
		fileItemText = itemView.findViewById(R.id.txt_file_item);
		typeCardView = itemView.findViewById(R.id.card_view_type);
		fileTypeText = itemView.findViewById(R.id.tv_file_type);
		
		itemView.setOnClickListener(this);
		itemView.setOnLongClickListener(this);
	}

	@Override
	public final void onClick(View view) {
		// NO_POSITION is returned while the row is detached or its adapter update is pending, so
		// the tap is dropped instead of indexing the list with -1.
		int adapterPosition = getAdapterPosition();
		if (adapterPosition == RecyclerView.NO_POSITION) {
			return;
		}
		// The cast requires the dispatcher's target to be the Recent_Activity whose list this
		// adapter shows; the same adapterPosition then indexes getRecentFiles().
		Recent_Activity activity = (Recent_Activity) RecentAdapter.dispatcher.target;
		ArrayList arraylist_recent = activity.getRecentFiles();

		// A visible select marker means the list is in selection mode, so the tap only toggles the
		// checked state and opens nothing.
		if (((phoneStorageFiles) arraylist_recent.get(adapterPosition)).isIs_select_Visible()) {
			// selection mode: toggle the item's checked state
			phoneStorageFiles files = (phoneStorageFiles) arraylist_recent.get(adapterPosition);
			if (files.isCheck_file_Selected()) {
				files.setCheck_file_Selected(false);
			} else {
				files.setCheck_file_Selected(true);
			}
			// The whole list is redrawn, not just this row, after the checked flag changes.
			activity.getRecentAdapter().notifyDataSetChanged();
			return;
		}

		phoneStorageFiles files = (phoneStorageFiles) arraylist_recent.get(adapterPosition);
		File file = new File(files.getFile_storage_Path());
		String mimeType = files.getFile_min_Type();
		Intent intent;

		// A null MIME type fails every branch test and ends in the generic chooser branch.
		if (mimeType != null && (StringMatcher.contains(mimeType, "image/jpeg") || StringMatcher.contains(mimeType, "image/png")
				|| StringMatcher.contains(mimeType, "image/webp"))) {
			Images_Pojo pojo = new Images_Pojo();
			pojo.setPhoto_fileName(files.getStorage_fileName());
			pojo.setPhoto_Path(files.getFile_storage_Path());
			pojo.setCheck_photo_Favorite(files.isFile_Favorite_storage());
			ArrayList<Images_Pojo> list = new ArrayList<>();
			// The viewer input is a one-element list published in a shared static field before the
			// activity starts, so "pos" 0 always points at this file.
			file_Custome.get_ImageList = list;
			list.add(pojo);
			intent = new Intent(activity, Image_view_Activity.class);
			intent.putExtra("pos", 0);
		} else if (mimeType != null && (StringMatcher.contains(mimeType, "video/mp4") || StringMatcher.contains(mimeType, "video/x-matroska"))) {
			Images_Pojo pojo = new Images_Pojo();
			pojo.setPhoto_fileName(files.getStorage_fileName());
			pojo.setPhoto_Path(files.getFile_storage_Path());
			ArrayList<Images_Pojo> list = new ArrayList<>();
			file_Custome.get_Video_List = list;
			list.add(pojo);
			intent = new Intent(activity, VideoPlayActivity.class);
			intent.putExtra("pos", 0);
		} else if (mimeType != null && StringMatcher.contains(mimeType, "application/vnd.android.package-archive")) {
			fm_AppOpenAds.is_showing = true;
			// Any failure building or starting the intent is reported with a short message.
			try {
				Intent installIntent = new Intent("android.intent.action.INSTALL_PACKAGE");
				String type = file_Utils.get_type_FilePath(files.getFile_storage_Path());
				Uri uri;
				if (Build.VERSION.SDK_INT >= 24) {
					String authority = activity.getApplicationContext().getPackageName() + ".provider";
					uri = FileProvider.getUriForFile(activity, authority, new File(files.getFile_storage_Path()));
				} else {
					uri = Uri.fromFile(new File(files.getFile_storage_Path()));
				}
				// Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the installer read the
				// content URI.
				installIntent.setFlags(1);
				installIntent.setDataAndType(uri, type);
				activity.startActivity(installIntent);
			} catch (Exception e) {
				Toast.makeText(activity, "Unable to install this file", Toast.LENGTH_SHORT).show();
			}
			return;
		} else if (mimeType != null && StringMatcher.contains(mimeType, "application/zip")) {
			// Example: with app_name "Files" this is the "Files" folder at the root of external
			// storage; mkdir is attempted only when it is missing.
			File appFolder = new File(Environment.getExternalStorageDirectory().toString() + "/"
					+ activity.getString(R.string.app_name));
			if (!appFolder.exists()) {
				appFolder.mkdir();
			}
			// clear any previous extraction before opening the archive
			File extractFolder = new File(PathStrings.appendPath(appFolder, new StringBuilder(), "/.zipExtract"));
			// The && short-circuits, so the media scan runs only when the old extraction folder
			// existed and its deletion reported success.
			if (extractFolder.exists() && File_Storage_fun.deleteFile(extractFolder, activity)) {
				MediaScannerConnection.scanFile(activity, new String[]{extractFolder.getPath()}, null, new ScanCompleteHandler(10));
			}
			intent = new Intent(activity, File_Open_Zip_Activity.class);
			intent.putExtra("ZipName", files.getStorage_fileName());
			intent.putExtra("ZipPath", files.getFile_storage_Path());
		} else {
			// Any other type opens a chooser with a FileProvider URI and read permission; failures
			// are reported with a short message.
			try {
				fm_AppOpenAds.is_showing = true;
				// Unlike the installer branch, this always uses FileProvider, regardless of API
				// level.
				Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
				Intent viewIntent = new Intent();
				viewIntent.setAction("android.intent.action.VIEW");
				viewIntent.setDataAndType(uri, file_Utils.get_type_FilePath(file.getPath()));
				viewIntent.addFlags(1);
				activity.startActivity(Intent.createChooser(viewIntent, "Open with"));
			} catch (Exception e) {
				Toast.makeText(activity, "Unable to open this file", Toast.LENGTH_SHORT).show();
			}
			return;
		}

		// Reached only from the image, video and zip branches; the other branches return early, so
		// intent is always assigned here.
		activity.startActivity(intent);
	}

	@Override
	public final boolean onLongClick(View view) {
		// Returning true consumes the long press, so releasing the finger does not also fire
		// onClick.
		getAdapterPosition();
		return true;
	}
}
