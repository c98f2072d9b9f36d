/*
 * Cancel listener that resets the shared fm_AppOpenAds.is_showing flag; kind 0, kind 1 and every
 * other value all reach the same single assignment.
 */
package com.velvatra.filexplorer.files;

import android.content.DialogInterface;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

public final class CancelListener2 implements DialogInterface.OnCancelListener {
  public final int kind;

  public CancelListener2(int paramInt) {
    this.kind = paramInt;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface) {
    switch (this.kind) {
      default:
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
