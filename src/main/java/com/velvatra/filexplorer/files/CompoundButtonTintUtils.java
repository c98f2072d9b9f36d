/*
 * Static pass-throughs that read and set the tint list and tint blend mode of a CompoundButton's
 * button drawable by calling the matching CompoundButton methods.
 */
package com.velvatra.filexplorer.files;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.CompoundButton;

public abstract class CompoundButtonTintUtils {
    public static ColorStateList getButtonTintList(CompoundButton button) {
        return button.getButtonTintList();
    }

    public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
        button.setButtonTintList(tint);
    }

    /**
     * The mode sets how the tint list colour is combined with the button drawable's pixels.
     */
    public static void setButtonTintMode(CompoundButton button, PorterDuff.Mode tintMode) {
        button.setButtonTintMode(tintMode);
    }

    public static PorterDuff.Mode getButtonTintMode(CompoundButton button) {
        return button.getButtonTintMode();
    }
}
