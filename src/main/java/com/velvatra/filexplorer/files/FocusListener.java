package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.velvatra.filexplorer.files.activity.VideoPlayActivity;

import java.util.Locale;

/**
 * The two timed tasks of a video page, run on the adapter's handler; each keeps the views of the
 * page being built when it was made.
 * 0 (pauseListener): hides the page's controls and the player's toolbar, posted a few seconds
 * after they were shown.
 * 1 (playListener): moves the seek bar and the elapsed time along with playback, and posts itself
 * again while the video plays.
 */
public final class FocusListener implements Runnable {
    /** How often the progress is refreshed while playing. */
    public static final long PROGRESS_INTERVAL_MS = 200L;
    public final VideoPagerAdapter adapter;
    public final int kind;
    public final VideoView videoView;
    public final SeekBar seekBar;
    public final TextView currentTimeView;
    public final LinearLayout bottomBar;

    public FocusListener(VideoPagerAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
        this.videoView = adapter.videoView;
        this.seekBar = adapter.seekBar;
        this.currentTimeView = adapter.currentTimeView;
        this.bottomBar = adapter.bottomBar;
    }

    /** 65,000 ms gives "01:05"; an hour or more gives "1:01:05". */
    public static String formatTime(int millis) {
        int totalSeconds = Math.max(millis, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds / 60) % 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (this.videoView != null && this.videoView.isPlaying()) {
                    this.bottomBar.setVisibility(View.GONE);
                    if (VideoPlayActivity.toolbar != null) {
                        VideoPlayActivity.toolbar.setVisibility(View.GONE);
                    }
                }
                return;
            case 1:
            default:
                if (this.videoView == null) {
                    return;
                }
                int position = this.videoView.getCurrentPosition();
                this.seekBar.setProgress(position);
                this.currentTimeView.setText(formatTime(position));
                if (this.videoView.isPlaying() && this.adapter.handler != null) {
                    this.adapter.handler.postDelayed(this, PROGRESS_INTERVAL_MS);
                }
        }
    }
}
