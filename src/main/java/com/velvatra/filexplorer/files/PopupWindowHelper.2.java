package com.velvatra.filexplorer.files;

import android.widget.PopupWindow;

/**
 * Static wrappers over PopupWindow methods that exist from API level 23, so callers must check the
 * SDK level first.
 */
public abstract class PopupWindowHelper {
    public static boolean isOverlapAnchor(PopupWindow popup) {
        return popup.getOverlapAnchor();
    }

    public static int getWindowLayoutType(PopupWindow popup) {
        return popup.getWindowLayoutType();
    }

    public static void setOverlapAnchor(PopupWindow popup, boolean overlapAnchor) {
        popup.setOverlapAnchor(overlapAnchor);
    }

    public static void setWindowLayoutType(PopupWindow popup, int windowLayoutType) {
        popup.setWindowLayoutType(windowLayoutType);
    }

}
