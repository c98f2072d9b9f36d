/*
 * Clears the shared fm_AppOpenAds.is_showing flag when a dialog is cancelled, for example by the
 * back key or a touch outside it, whatever kind the listener was built with; the click listener
 * passed in is stored alongside the kind.
 */
package com.velvatra.filexplorer.files;

import android.content.DialogInterface;
import android.view.View;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

public final class AdCancelListener implements DialogInterface.OnCancelListener {
  public final int kind;
  public final View.OnClickListener clickListener;

  public AdCancelListener(int paramInt, View.OnClickListener paramOnClickListener) {
    this.kind = paramInt;
    this.clickListener = paramOnClickListener;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface) {
    // Every case, including 0, which breaks out to the last line, ends by setting is_showing to
    // false, so kind does not change the outcome.
    switch (this.kind) {
      default:
        fm_AppOpenAds.is_showing = false;
        return;
      case 2:
        fm_AppOpenAds.is_showing = false;
        return;
      case 3:
        fm_AppOpenAds.is_showing = false;
        return;
      case 4:
        fm_AppOpenAds.is_showing = false;
        return;
      case 1:
        fm_AppOpenAds.is_showing = false;
        return;
      case 0:
        break;
    } 
    fm_AppOpenAds.is_showing = false;
  }
}
