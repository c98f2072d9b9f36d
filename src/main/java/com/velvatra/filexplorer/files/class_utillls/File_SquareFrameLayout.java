/*
 * A FrameLayout that is always as tall as it is wide, because its measure pass passes the width
 * spec where the height spec belongs.
 */
package com.velvatra.filexplorer.files.class_utillls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class File_SquareFrameLayout extends FrameLayout {

    public File_SquareFrameLayout(Context context) {
        super(context);
    }

    public File_SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public File_SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height constraint is ignored. For example, a cell given 120px of width
        // measures 120px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
