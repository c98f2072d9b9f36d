package com.velvatra.filexplorer.files.class_utillls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The video players' pager. A page's video view takes the touches its controls need, so a touch
 * the pager can't handle (for example while it has no pages) is dropped instead of failing.
 */
public class ViewPager_Custom extends ViewPager {
    public ViewPager_Custom(Context context) {
        super(context);
    }

    public ViewPager_Custom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // A pointer index out of range during a multi-touch gesture.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
