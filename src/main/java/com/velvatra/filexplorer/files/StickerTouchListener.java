package com.velvatra.filexplorer.files;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the sticker screen's photo (outside any sticker) are taken by the photo, so they do
 * not reach the views behind it; the photo itself does not move.
 */
public final class StickerTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            view.performClick();
        }
        return true;
    }
}
