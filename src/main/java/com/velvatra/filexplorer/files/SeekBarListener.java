package com.velvatra.filexplorer.files;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * The seek bar of a video page (0), keeping the views of the page being built when it was made.
 * The bar's range is the video's duration in ms: dragging seeks there and shows the time; the
 * progress stops following playback while the finger is down and, once released, playback goes
 * on from the new place.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPagerAdapter adapter;
    public final int kind;
    public final VideoView videoView;
    public final TextView currentTimeView;
    public final ImageView playPauseButton;
    public final FocusListener playListener;

    public SeekBarListener(VideoPagerAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
        this.videoView = adapter.videoView;
        this.currentTimeView = adapter.currentTimeView;
        this.playPauseButton = adapter.playPauseButton;
        this.playListener = adapter.playListener;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.currentTimeView.setText(FocusListener.formatTime(progress));
        if (fromUser) {
            this.videoView.seekTo(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (this.adapter.handler != null) {
            this.adapter.handler.removeCallbacks(this.playListener);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.videoView.seekTo(seekBar.getProgress());
        if (!this.videoView.isPlaying() && this.adapter.tryAcquireAudioFocus()) {
            this.videoView.start();
        }
        StringUtils.setImageResource(this.adapter.context, R.drawable.fp_ic_pause, this.playPauseButton);
        if (this.adapter.handler != null) {
            this.adapter.handler.post(this.playListener);
        }
    }
}
