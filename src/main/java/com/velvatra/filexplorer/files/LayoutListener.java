/*
 * Responds to global layout passes for one of three targets, chosen by mode. Mode 0 keeps a
 * cascading popup menu tied to its anchor, mode 1 does the same for a single-list menu popup, and
 * any other mode fits a fragment's text sticker view inside its zoom layout once. A non-modal
 * popup whose anchor is gone or hidden is dismissed; otherwise it is shown again.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.Iterator;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int mode;
    public final Object target;

    public LayoutListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0: {
                CascadingPopupMenu popup = (CascadingPopupMenu) target;
                if (popup.isShowing()) {
                    ArrayList items = popup.items;
                    // Only the first entry's window decides modality; with no entries nothing
                    // happens.
                    if (items.size() > 0 && !((CascadingMenuEntry) items.get(0)).window.isModal()) {
                        View anchor = popup.anchor;
                        if (anchor == null || !anchor.isShown()) {
                            popup.dismiss();
                            return;
                        }
                        // Calling show again on a window that is already showing re-applies its
                        // position to the anchor after the layout change.
                        Iterator it = items.iterator();
                        while (it.hasNext()) {
                            ((CascadingMenuEntry) it.next()).window.show();
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                SimpleMenuPopup menuPopup = (SimpleMenuPopup) target;
                if (menuPopup.isShowing()) {
                    ListPopupWindow listPopupWindow = menuPopup.listPopup;
                    if (!listPopupWindow.isModal()) {
                        View anchor2 = menuPopup.anchor;
                        if (anchor2 == null || !anchor2.isShown()) {
                            menuPopup.dismiss();
                            return;
                        } else {
                            listPopupWindow.show();
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            default: {
                EditImageAddTextFragment editFragment = (EditImageAddTextFragment) target;
                // The listener is removed first, so the fit runs for only one layout pass.
                editFragment.textStickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float outerWidth = editFragment.zoomLayout.getWidth();
                float outerHeight = editFragment.zoomLayout.getHeight();
                float innerWidth = editFragment.textStickerView.getWidth();
                float innerHeight = editFragment.textStickerView.getHeight();
                // A zero size means a view is not laid out yet, and dividing by it would give an
                // infinite or NaN scale.
                if (innerHeight != 0.0f && innerWidth != 0.0f && outerHeight != 0.0f && outerWidth != 0.0f) {
                    // The smaller ratio makes the sticker fit both ways. For example, outer
                    // 1080x1920 and inner 2160x1920 give ratios 0.5 and 1.0, so the scale is 0.5.
                    float minRatio = Math.min(outerWidth / innerWidth, outerHeight / innerHeight);
                    editFragment.zoomLayout.setChildScale(minRatio);
                    return;
                }
                return;
            }
        }
    }
}
