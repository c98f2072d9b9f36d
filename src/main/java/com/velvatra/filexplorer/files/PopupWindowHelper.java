package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

public abstract class PopupWindowHelper {
    /**
     * Shows the popup below anchor with the given offsets, aligned by gravity.
     */
    public static void showDropDown(@NonNull PopupWindow popupWindow,
                                    @NonNull View anchor, int xOff, int yOff, int gravity) {
        popupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
    }
}
