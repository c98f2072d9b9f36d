package com.velvatra.filexplorer.files;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A video page's video is ready (0), keeping the views of the page being built when it was made:
 * the seek bar spans the duration, the total time shows, and, when it plays, the button offers
 * pause and the progress follows playback.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPagerAdapter adapter;
    public final int kind;
    public final SeekBar seekBar;
    public final TextView totalTimeView;
    public final TextView currentTimeView;
    public final ImageView playPauseButton;
    public final FocusListener playListener;

    public VideoPreparedListener(VideoPagerAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
        this.seekBar = adapter.seekBar;
        this.totalTimeView = adapter.totalTimeView;
        this.currentTimeView = adapter.currentTimeView;
        this.playPauseButton = adapter.playPauseButton;
        this.playListener = adapter.playListener;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int duration = mediaPlayer.getDuration();
        this.seekBar.setMax(Math.max(duration, 0));
        this.totalTimeView.setText(FocusListener.formatTime(duration));
        this.currentTimeView.setText(FocusListener.formatTime(mediaPlayer.getCurrentPosition()));
        StringUtils.setImageResource(this.adapter.context, mediaPlayer.isPlaying() ? R.drawable.fp_ic_pause : R.drawable.fw_ic_play, this.playPauseButton);
        if (this.adapter.handler != null) {
            this.adapter.handler.post(this.playListener);
        }
    }
}
