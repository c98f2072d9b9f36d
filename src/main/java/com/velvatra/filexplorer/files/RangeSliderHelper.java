/*
 * Passes a value change to a RangeSlider listener, casting the untyped slider argument, so a
 * non-RangeSlider throws ClassCastException.
 */
package com.velvatra.filexplorer.files;

import com.google.android.material.slider.RangeSlider;

public abstract class RangeSliderHelper {
    public static void notifyValueChange(RangeSlider.OnChangeListener onChangeListener, Object slider, float f, boolean z) {
        onChangeListener.onValueChange((RangeSlider) slider, f, z);
    }
}
