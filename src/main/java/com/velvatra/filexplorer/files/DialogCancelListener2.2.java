package com.velvatra.filexplorer.files;

import android.content.DialogInterface;

import com.velvatra.filexplorer.files.activity.Audio_Activity;
import com.velvatra.filexplorer.files.activity.Image_view_Activity;
import com.velvatra.filexplorer.files.activity.MainActivity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

/**
 * Cancel listener shared by several dialogs, picked by index. Every case clears
 * fm_AppOpenAds.is_showing. Only the default case also resets AppConstants.defaultvalue.
 */
public final class DialogCancelListener2 implements DialogInterface.OnCancelListener {
   public final int index;

   public DialogCancelListener2(int index) {
      this.index = index;
   }

   // Each case reads its screen's static state and clears the app-open ad flag.
   public final void onCancel(DialogInterface dialog) {
      switch(this.index) {
      case 0: {
         int sortValue = Audio_Activity.defaultSort;
         fm_AppOpenAds.is_showing = false;
         return;
      }
      case 1: {
         int sortValue = Audio_Activity.defaultSort;
         fm_AppOpenAds.is_showing = false;
         return;
      }
      case 2: {
         int sortValue = Audio_Activity.defaultSort;
         fm_AppOpenAds.is_showing = false;
         return;
      }
      case 3: {
         int sortValue = Audio_Activity.defaultSort;
         fm_AppOpenAds.is_showing = false;
         return;
      }
      case 4: {
         int value = Image_view_Activity.defaultValue;
         fm_AppOpenAds.is_showing = false;
         return;
      }
      case 5: {
         int value = Image_view_Activity.defaultValue;
         fm_AppOpenAds.is_showing = false;
         return;
      }
      case 6: {
         MainActivity activity = MainActivity.instance;
         fm_AppOpenAds.is_showing = false;
         return;
      }
      case 7: {
         MainActivity activity = MainActivity.instance;
         fm_AppOpenAds.is_showing = false;
         return;
      }
      case 8: {
         MainActivity activity = MainActivity.instance;
         fm_AppOpenAds.is_showing = false;
         return;
      }
      // Any index outside 0–8, negative ones included, lands here and also sets
      // AppConstants.defaultvalue to 0.
      default: {
         MainActivity activity = MainActivity.instance;
         fm_AppOpenAds.is_showing = false;
         AppConstants.defaultvalue = 0;
         return;
      }
      }
   }
}
