package com.velvatra.filexplorer.files;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * The video of the page at position played to its end (0), keeping the views of the page being
 * built when it was made: the progress stops, the button offers play again, and the player moves
 * on to the next video when there is one.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPagerAdapter adapter;
    public final int position;
    public final int kind;
    public final SeekBar seekBar;
    public final ImageView playPauseButton;
    public final FocusListener playListener;

    public VideoCompletionListener(VideoPagerAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
        this.seekBar = adapter.seekBar;
        this.playPauseButton = adapter.playPauseButton;
        this.playListener = adapter.playListener;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (this.adapter.handler != null) {
            this.adapter.handler.removeCallbacks(this.playListener);
        }
        this.seekBar.setProgress(this.seekBar.getMax());
        StringUtils.setImageResource(this.adapter.context, R.drawable.fw_ic_play, this.playPauseButton);
        if (this.position < this.adapter.getCount() - 1) {
            this.adapter.callback.goNext();
        }
    }
}
