/*
 * Keeps a ViewPager's host activity in step with the selected page. type chooses which activity
 * class activity is cast to. Type 0 updates the saved-image viewer from that activity's imageList.
 * Type 2 updates the status-image viewer from the static WpImageFragment.statusList and also
 * handles its download layout. For any other type, page selection does nothing.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velvatra.filexplorer.files.activity.Wp_Display_Saved_image_Activity;
import com.velvatra.filexplorer.files.activity.Wp_image_Activity;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.io.File;
import java.util.ArrayList;

public final class PageChangeListener3 implements ViewPager.OnPageChangeListener {
	/**
	 * Must match the real class of activity, since onPageSelected casts on it: 0 for
	 * Wp_Display_Saved_image_Activity, 2 for Wp_image_Activity.
	 */
	public final int type;
	public final BaseActivity activity;

	public PageChangeListener3(BaseActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int pos, float posOffset, int posOffsetPixel) {
	}

	@Override
	public final void onPageSelected(int pos) {
		switch (type) {
			// position is one-based and currentIndex zero-based: selecting page 0 gives position 1
			// and currentIndex 0.
			case 0:
				((Wp_Display_Saved_image_Activity)activity).position = Integer.parseInt("" + (pos + 1));
				((Wp_Display_Saved_image_Activity)activity).currentIndex = pos;
				((Wp_Display_Saved_image_Activity)activity).nameText.setText(((Wp_Status_Pojo)((Wp_Display_Saved_image_Activity)activity).imageList.get(pos)).getWp_file_name());
				break;
			// Names come from the static WpImageFragment.statusList, so that list must hold the
			// pages in the pager's order.
			case 2 :
				((Wp_image_Activity)activity).position = Integer.parseInt("" + (pos + 1));
				((Wp_image_Activity)activity).currentPosition = pos;
				((Wp_image_Activity)activity).nameText.setText(((Wp_Status_Pojo)WpImageFragment.statusList.get(pos)).getWp_file_name());
				// Path of the selected status's file under AppSettings.savedFolderPath, built from
				// the folder path plus "/".
				File file = new File(FileNameUtils.appendWpFileName((Wp_Status_Pojo)WpImageFragment.statusList.get(((Wp_image_Activity)activity).currentPosition), new StringBuilder().append(AppSettings.savedFolderPath).append("/")));
				// Creates the shared list on first use so the lookup below never works on null.
				if(AppSettings.imagePaths == null) {
					AppSettings.imagePaths = new ArrayList<>();
				}

				AppSettings.imagePaths.contains(file.getAbsolutePath());
				((Wp_image_Activity)activity).downloadLayout.setVisibility(View.VISIBLE);
				break;
			default:{ }
		}
	}
}
