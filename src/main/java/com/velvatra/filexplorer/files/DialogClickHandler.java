/*
 * Handles clicks in the video player's dialogs, with action choosing what a click does: close the
 * dialog, open a delete confirmation, start a copy or move, or show an info dialog for the current
 * video. Each case first dismisses the dialog this handler was built with. The dialogs it opens
 * get new DialogClickHandler instances bound to the new dialog, and the delete button gets an
 * ActionClickListener. The same class therefore serves both a menu and the dialogs that menu
 * spawns.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvatra.filexplorer.files.activity.VideoPlayActivity;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Objects;

public final class DialogClickHandler implements View.OnClickListener {
	public final VideoPlayActivity activity;
	public final Dialog dialog;
	public final int action;

	public DialogClickHandler(VideoPlayActivity activity,
			Dialog dialog,
			int action) {
		this.action = action;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0:
				dialog.dismiss();
				return;
			case 1:
				dialog.dismiss();
				// Sets the activity's action type and pauses playback before the confirmation
				// dialog appears.
				activity.actionType = 1;
				VideoPagerAdapter videoPagerAdapter = activity.pagerAdapter;
				if (videoPagerAdapter != null) {
					videoPagerAdapter.pauseVideo();
				}
				// The pager position is captured now and handed to the delete listener, so the
				// delete targets the item shown when the dialog opened.
				int currentItem = activity.viewPager.getCurrentItem();
				Dialog dialog2 = new Dialog(activity, R.style.all_Dialog);
				dialog2.requestWindowFeature(1);
				dialog2.setCancelable(true);
				dialog2.setContentView(R.layout.dialog_delete);
				dialog2.setCanceledOnTouchOutside(true);
				dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				dialog2.getWindow().setGravity(17);
				dialog2.show();
				final LinearLayout linearLayout = (LinearLayout) dialog2.findViewById(R.id.lin_cancel);
				LinearLayout linearLayout2 = (LinearLayout) dialog2.findViewById(R.id.lin_delete);
				// Cancel uses action 5, which only dismisses the confirmation dialog.
				linearLayout.setOnClickListener(new DialogClickHandler(activity, dialog2, 5));
				linearLayout2.setOnClickListener(new ActionClickListener(activity, dialog2, currentItem));
				return;
			case 2:
				dialog.dismiss();
				// The shared file_CopyData flag is set true before startCopyMove; case 3 makes the
				// same call with the flag false.
				file_Custome.file_CopyData = true;
				activity.startCopyMove();
				return;
			case 3:
				dialog.dismiss();
				file_Custome.file_CopyData = false;
				activity.startCopyMove();
				return;
			case 4:
				dialog.dismiss();
				VideoPagerAdapter videoPagerAdapter2 = activity.pagerAdapter;
				if (videoPagerAdapter2 != null) {
					videoPagerAdapter2.pauseVideo();
				}
				VideoPlayActivity videoPlayActivity = activity;
				Dialog dialog3 = new Dialog(videoPlayActivity, R.style.all_Dialog);
				dialog3.requestWindowFeature(1);
				dialog3.setCancelable(true);
				dialog3.setContentView(R.layout.dialog_info);
				dialog3.setCanceledOnTouchOutside(true);
				TextView textView = (TextView) StringUtils.setupDialogWindow(0, dialog3.getWindow(),
						dialog3, 17, R.id.txt_format);
				TextView textView2 = (TextView) dialog3.findViewById(R.id.txt_time);
				TextView textView3 = (TextView) dialog3.findViewById(R.id.txt_resolution);
				TextView textView4 = (TextView) dialog3.findViewById(R.id.txt_file_size);
				TextView textView5 = (TextView) dialog3.findViewById(R.id.txt_duration);
				TextView textView6 = (TextView) dialog3.findViewById(R.id.txt_path);
				final LinearLayout linearLayout3 = (LinearLayout) dialog3.findViewById(R.id.lin_done);
				final LinearLayout linearLayout4 = (LinearLayout) dialog3.findViewById(R.id.lin_cancel);
				TextView textView7 = (TextView) dialog3.findViewById(R.id.tv_title);
				textView7.setText(((Images_Pojo) activity.mediaList.get(activity.viewPager.getCurrentItem())).getPhoto_fileName());
				File file = new File(((Images_Pojo) activity.mediaList.get(activity.viewPager.getCurrentItem())).getPhoto_Path());
				// The format, size, date and metadata fields are filled only when the file exists.
				// The title and path are set either way.
				if (file.exists()) {
					textView.setText(file_Utils
							.get_type_FilePath(
									((Images_Pojo) activity.mediaList.get(activity.viewPager.getCurrentItem())).getPhoto_Path()));
					textView4.setText(Formatter.formatShortFileSize(activity, file.length()));
					// The last-modified time is shown as day/month/year using the default locale's
					// formatter.
					textView2.setText(new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(file.lastModified())));
					MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
					// Any failure here hides the resolution field, including a null metadata value
					// rejected by requireNonNull or a non-numeric string. The retriever is
					// released in finally on every path.
					try {
						mediaMetadataRetriever.setDataSource(((Images_Pojo) activity.mediaList.get(activity.viewPager.getCurrentItem())).getPhoto_Path());
						int intValue = Integer.parseInt(
								Objects.requireNonNull(mediaMetadataRetriever.extractMetadata(19)));
						int intValue2 = Integer.parseInt(Objects
								.requireNonNull(mediaMetadataRetriever.extractMetadata(18)));
						// The two parsed values are joined with "X", so 1280 and 720 show as
						// 1280X720.
						textView3.setText(intValue2 + "X" + intValue);
						textView3.setVisibility(View.VISIBLE);
						textView5.setText(
								activity.formatDuration((int) Long.parseLong(mediaMetadataRetriever.extractMetadata(9))));
						textView3.setText(intValue2 + "X" + intValue);
					} catch (Exception e) {
						e.printStackTrace();
						textView3.setVisibility(View.GONE);
					} finally {
						StringUtils.releaseRetriever(mediaMetadataRetriever);
					}
				}
				textView6.setText(
						((Images_Pojo) activity.mediaList.get(activity.viewPager.getCurrentItem())).getPhoto_Path());
				// Done uses action 6, which falls to the default branch and only dismisses. Cancel
				// uses 0, which also dismisses.
				linearLayout3.setOnClickListener(new DialogClickHandler(activity, dialog3, 6));
				linearLayout4.setOnClickListener(new DialogClickHandler(activity, dialog3, 0));
				dialog3.show();
				return;
			case 5:
				dialog.dismiss();
				return;
			default:
				dialog.dismiss();
		}
	}
}
