/*
 * PopupMenu dismiss listener that sets the shared fm_AppOpenAds.is_showing flag back to false
 * whenever the menu closes.
 */
package com.velvatra.filexplorer.files;

import android.widget.PopupMenu;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

public final class AppOpenAdsDismissListener implements PopupMenu.OnDismissListener {

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
        fm_AppOpenAds.is_showing = false;
    }
}
