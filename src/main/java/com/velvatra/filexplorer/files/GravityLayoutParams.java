/*
 * Margin layout parameters with an added gravity value, whose starting value depends on which
 * constructor is used.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public abstract class GravityLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity;

    public GravityLayoutParams(int i, int i2) {
        super(i, i2);
        // Size-only construction defaults to start-aligned and vertically centered.
        this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    }

    public GravityLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.gravity = 0;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, DrawerArrowStyleable.ATTRS);
        // Reads the first attribute of DrawerArrowStyleable.ATTRS as an integer, falling back to 0
        // when the XML omits it; the TypedArray is recycled once read.
        this.gravity = obtainStyledAttributes.getInt(0, 0);
        obtainStyledAttributes.recycle();
    }

    public GravityLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        // Generic parameters carry no gravity, so it stays 0; only the copy constructor below
        // keeps the source's gravity.
        this.gravity = 0;
    }

    public GravityLayoutParams(GravityLayoutParams gravityLayoutParams) {
        super(gravityLayoutParams);
        this.gravity = 0;
        this.gravity = gravityLayoutParams.gravity;
    }
}
