/*
 * SeekBar listener for the paint screen whose mode decides what a progress change does. Mode 0
 * passes the value to the activity's colorListener and mode 1 to its paintListener, both through
 * onSizeChanged. Any other mode turns progress into a paint alpha and pushes color, width and
 * alpha to the paint view. Start and stop of tracking do nothing.
 */
package com.velvatra.filexplorer.files;

import android.widget.SeekBar;

import com.velvatra.filexplorer.files.activity.Image_Paint_Activity;

public final class PaintSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Fixed at construction. 0 and 1 route to onSizeChanged, and every other value sets alpha.
     */
    public final int mode;
    public final Image_Paint_Activity activity;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekbar) {
    }

    public PaintSeekBarListener(Image_Paint_Activity activity, int type) {
        this.mode = type;
        this.activity = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Image_Paint_Activity image_Paint_Activity;
        PaintTaskHandler paintTaskHandler;
        switch (this.mode) {
            case 0:
                image_Paint_Activity = this.activity;
                paintTaskHandler = image_Paint_Activity.colorListener;
                // If no listener is set, the change is ignored.
                if (paintTaskHandler == null) {
                    return;
                }
                break;
            case 1:
                image_Paint_Activity = this.activity;
                paintTaskHandler = image_Paint_Activity.paintListener;
                if (paintTaskHandler == null) {
                    return;
                }
                break;
            default:
                image_Paint_Activity = this.activity;
                paintTaskHandler = image_Paint_Activity.paintListener;
                // The alpha path also needs paintListener, since it reaches the activity through
                // that listener.
                if (paintTaskHandler == null) {
                    return;
                }
                // The alpha is written on the listener's own activity field, not on this.activity.
                Image_Paint_Activity image_Paint_Activity2 = paintTaskHandler.activity;
                // Progress 0..100 mapped to alpha 0..255
                image_Paint_Activity2.paintAlpha = progress / 100.0f * 255.0f;
                // Color and width are sent again along with the new alpha. For example, progress
                // 50 gives alpha 127.5, applied with the current underDraw color and brushWidth.
                image_Paint_Activity2.paintView.setpaintColor(image_Paint_Activity2.underDraw);
                image_Paint_Activity2.paintView.setpaintWidth(image_Paint_Activity2.brushWidth);
                image_Paint_Activity2.paintView.setpaintStrokeAlpha(image_Paint_Activity2.paintAlpha);
                return;
        }
        // Reached only from modes 0 and 1, after their null checks have passed.
        paintTaskHandler.onSizeChanged(progress);
    }
}
