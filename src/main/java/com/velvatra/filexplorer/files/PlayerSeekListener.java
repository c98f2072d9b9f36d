/*
 * Links a seek bar to the video view of a VideoPagerAdapter2. While the bar moves, it refreshes
 * the owner's time label, and a user drag also seeks the video. Pressing the bar pauses playback.
 * Releasing it restarts playback, switches the play button to the pause icon and, if the video is
 * playing, schedules the owner's progress updater.
 */
package com.velvatra.filexplorer.files;

import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * mode 0 and other modes differ only in what is stored as owner.playbackPosition when the user drags.
 */
public final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;
    public final VideoPagerAdapter2 owner;

    public PlayerSeekListener(VideoPagerAdapter2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int mode = this.mode;
        VideoPagerAdapter2 owner = this.owner;
        switch (mode) {
            case 0: {
                // The label reads the video's current position, not the progress argument. For
                // example, 3725000 ms gives 3725 s, hours 1, minutes 62 - 60 = 2 and seconds 3725
                // - 3600 - 120 = 5, shown as "02:05" because the format has no hours field.
                int totalSeconds = owner.videoView.getCurrentPosition() / 1000;
                int hours = totalSeconds / 3600;
                int minutes = (totalSeconds / 60) - (hours * 60);
                int seconds = totalSeconds - (hours * 3600) - (minutes * 60);
                owner.timeText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}));
                if (fromUser) {
                    // The position is read before seekTo, so this stores the position the drag
                    // moved away from.
                    owner.playbackPosition = owner.videoView.getCurrentPosition();
                    owner.videoView.seekTo(progress);
                    return;
                }
                return;
            }
            default: {
                int totalSeconds2 = owner.videoView.getCurrentPosition() / 1000;
                int hours2 = totalSeconds2 / 3600;
                int minutes2 = (totalSeconds2 / 60) - (hours2 * 60);
                int seconds2 = totalSeconds2 - (hours2 * 3600) - (minutes2 * 60);
                owner.timeText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(minutes2), Integer.valueOf(seconds2)}));
                if (fromUser) {
                    // In this mode the stored position is the target the user dragged to.
                    owner.playbackPosition = progress;
                    owner.videoView.seekTo(progress);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
        VideoPagerAdapter2 owner = this.owner;
        switch (mode) {
            case 0: {
                // Playback is paused so it does not fight the user's drag.
                owner.videoView.pause();
                return;
            }
            default: {
                owner.videoView.pause();
                return;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
        VideoPagerAdapter2 owner = this.owner;
        switch (mode) {
            case 0: {
                owner.videoView.start();
                ImageView imageView = owner.playButton;
                StringUtils.setImageResource(owner.context, R.drawable.fp_ic_pause, imageView);
                if (owner.videoView.isPlaying()) {
                    // The 10 ms delay restarts the progress updater; if start has not yet put the
                    // view into a playing state, no updater is posted.
                    owner.view.postDelayed(owner.updateProgress, 10L);
                    return;
                }
                return;
            }
            default: {
                owner.videoView.start();
                ImageView imageView2 = owner.playButton;
                StringUtils.setImageResource(owner.context, R.drawable.fp_ic_pause, imageView2);
                if (owner.videoView.isPlaying()) {
                    owner.view.postDelayed(owner.updateProgress, 10L);
                    return;
                }
                return;
            }
        }
    }
}
