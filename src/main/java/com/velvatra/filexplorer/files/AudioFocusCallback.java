package com.velvatra.filexplorer.files;

import android.media.AudioManager;

/**
 * Audio focus changes for the focus a video page asks for when it is built (0): handed to the
 * pager adapter, which pauses on a loss and resumes on a regain.
 */
public final class AudioFocusCallback implements AudioManager.OnAudioFocusChangeListener {
    public final VideoPagerAdapter adapter;
    public final int kind;

    public AudioFocusCallback(VideoPagerAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        this.adapter.onAudioFocusChange(focusChange);
    }
}
