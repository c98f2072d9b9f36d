package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.velvatra.filexplorer.files.activity.VideoPlayActivity;

/**
 * Taps on a video page, keeping the views of the page being built when it was made.
 * 0: the play/pause button: pauses a playing video, or starts it again (with audio focus); the
 * button shows the other action, and the progress follows playback.
 * 1: the page itself: shows the controls and the player's toolbar, or hides them when shown;
 * shown controls hide again by themselves after a few seconds of playback.
 */
public final class VideoClickListener implements View.OnClickListener {
    /** How long shown controls stay while a video plays. */
    public static final long CONTROLS_TIMEOUT_MS = 3000L;
    public final VideoPagerAdapter adapter;
    public final int kind;
    public final VideoView videoView;
    public final ImageView playPauseButton;
    public final LinearLayout bottomBar;
    public final FocusListener pauseListener;
    public final FocusListener playListener;

    public VideoClickListener(VideoPagerAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
        this.videoView = adapter.videoView;
        this.playPauseButton = adapter.playPauseButton;
        this.bottomBar = adapter.bottomBar;
        this.pauseListener = adapter.pauseListener;
        this.playListener = adapter.playListener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (this.videoView.isPlaying()) {
                    this.videoView.pause();
                    StringUtils.setImageResource(this.adapter.context, R.drawable.fw_ic_play, this.playPauseButton);
                    if (this.adapter.handler != null) {
                        this.adapter.handler.removeCallbacks(this.playListener);
                    }
                    return;
                }
                if (this.adapter.tryAcquireAudioFocus()) {
                    this.videoView.start();
                    StringUtils.setImageResource(this.adapter.context, R.drawable.fp_ic_pause, this.playPauseButton);
                    if (this.adapter.handler != null) {
                        this.adapter.handler.post(this.playListener);
                    }
                }
                return;
            case 1:
            default:
                if (this.bottomBar.getVisibility() == View.VISIBLE) {
                    this.bottomBar.setVisibility(View.GONE);
                    if (VideoPlayActivity.toolbar != null) {
                        VideoPlayActivity.toolbar.setVisibility(View.GONE);
                    }
                    return;
                }
                this.bottomBar.setVisibility(View.VISIBLE);
                if (VideoPlayActivity.toolbar != null) {
                    VideoPlayActivity.toolbar.setVisibility(View.VISIBLE);
                }
                if (this.adapter.handler != null) {
                    this.adapter.handler.removeCallbacks(this.pauseListener);
                    this.adapter.handler.postDelayed(this.pauseListener, CONTROLS_TIMEOUT_MS);
                }
        }
    }
}
