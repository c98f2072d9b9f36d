package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

/**
 * Static wrappers over PopupWindow methods. The overlap-anchor and window-layout-type wrappers
 * call methods that exist from API level 23, so callers must check the SDK level first.
 */
public abstract class PopupWindowHelper {
    /**
     * Shows the popup below anchor with the given offsets, aligned by gravity.
     */
    public static void showDropDown(@NonNull PopupWindow popupWindow,
                                    @NonNull View anchor, int xOff, int yOff, int gravity) {
        popupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
    }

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
