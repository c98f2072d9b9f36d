/*
 * Handles dialog button clicks for either a DocumentFragment or the search activity, with kind
 * choosing the button's role. Each constructor sets exactly one of fragment and searchActivity,
 * and onClick picks its path by testing searchActivity. Most buttons dismiss the dialog and clear
 * the shared fm_AppOpenAds.is_showing flag. The delete confirmation, which is the default kind for
 * the fragment and kind 1 for the search screen, also checks SD card write access before it
 * deletes.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.File_Search_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

public final class DialogButtonListener implements View.OnClickListener {
  public final DocumentFragment fragment;
  public final int kind;
  public final Dialog dialog;
  /** Set instead of fragment for the search screen's dialogs. */
  public final File_Search_Activity searchActivity;

  public DialogButtonListener(DocumentFragment paramMainFragment, Dialog paramDialog, int paramInt) {
    this.kind = paramInt;
    this.fragment = paramMainFragment;
    this.dialog = paramDialog;
    this.searchActivity = null;
  }

  /**
   * The search screen's dialog buttons: 0 cancel and 1 delete of the delete dialog, 5 OK of the
   * already-exists notice, 6 cancel of the compress dialog.
   */
  public DialogButtonListener(File_Search_Activity searchActivity, Dialog paramDialog, int paramInt) {
    this.kind = paramInt;
    this.fragment = null;
    this.dialog = paramDialog;
    this.searchActivity = searchActivity;
  }

  private void onSearchClick() {
    fm_AppOpenAds.is_showing = false;
    this.dialog.dismiss();
    // Only kind 1 goes past the dismiss; the cancel, OK and compress-cancel buttons stop here.
    if (this.kind != 1) {
      return;
    }
    File_Search_Activity activity = this.searchActivity;
    // A selection on the SD card needs its write grant first; the grant's result (request 300)
    // runs the delete again through click_type.
    if (activity.check_file_SdCardFile) {
      activity.click_type = 1;
      // A result of 2 shows the permission toast and skips the delete for now; any other result
      // falls through to deleteFiles.
      if (File_Storage_fun.check_for_sd_card_per(new File(activity.pathSDCard), activity) == 2) {
        Toast.makeText(activity, activity.getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show();
        return;
      }
    }
    activity.deleteFiles();
  }

  @Override
  public final void onClick(View paramView) {
		if (this.searchActivity != null) {
			onSearchClick();
			return;
		}
		int i = this.kind;
		Dialog dialog = this.dialog;
		switch (i) {
			// Any kind other than 0 to 6 is the fragment's delete confirmation: the flag is
			// cleared and the dialog dismissed before the storage check and the delete.
			default:
				fm_AppOpenAds.is_showing = false;
				dialog.dismiss();
				DocumentFragment fragment = this.fragment;
				if (fragment.inStorageRoot) {
					// The pending action is recorded before the permission check, so it is already
					// set whichever result the check returns.
					fragment.pendingAction2 = 1;
					if (File_Storage_fun.check_for_sd_card_per(new File(fragment.storagePath), fragment.getActivity()) == 2) {
						Toast.makeText(fragment.getActivity(), fragment.getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show();
						return;
					}
				}
				fragment.deleteSelected();
				return;
			case 6:
				fm_AppOpenAds.is_showing = false;
				dialog.dismiss();
				return;
			case 5:
				fm_AppOpenAds.is_showing = false;
				dialog.dismiss();
				return;
			case 2:
				fm_AppOpenAds.is_showing = false;
				dialog.dismiss();
				return;
			case 3:
				fm_AppOpenAds.is_showing = false;
				dialog.dismiss();
				return;
			case 1:
				fm_AppOpenAds.is_showing = false;
				dialog.dismiss();
				return;
			// Kinds 4 and 0 only dismiss and leave is_showing unchanged, unlike kinds 1, 2, 3, 5
			// and 6.
			case 4:
				dialog.dismiss();
				return;
			case 0:
				break;
		}
		dialog.dismiss();
	}
}
