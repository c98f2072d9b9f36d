package com.velvatra.filexplorer.files;

import android.widget.SeekBar;

import com.velvatra.filexplorer.files.activity.Image_File_Activity_Beauty;

/**
 * The beauty screen's sliders: 0 the white-skin level, 1 the smoothing level. Moving either one
 * previews both current levels again.
 */
public final class BeautySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Image_File_Activity_Beauty activity;
    public final int slider;

    public BeautySeekBarListener(Image_File_Activity_Beauty activity, int slider) {
        this.activity = activity;
        this.slider = slider;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // applyBeauty cancels a preview still in flight, so only the latest levels are shown.
        if (fromUser) {
            activity.applyBeauty();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        activity.applyBeauty();
    }
}
