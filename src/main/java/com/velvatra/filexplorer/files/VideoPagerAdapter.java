/*
 * Backs a ViewPager of videos. instantiateItem inflates a page, wires its controls to listener
 * objects and may start playback. setPrimaryItem hands playback between pages by clicking their
 * play/pause cards. onAudioFocusChange pauses, resumes or abandons focus. The view, listener and
 * handler fields are overwritten by each page built, so they refer to the most recently
 * instantiated page rather than to shownPage.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one video page per position, plays the page shown (from its build, then as the pager
 * changes page), and pauses or resumes on audio focus changes.
 */
public final class VideoPagerAdapter extends PagerAdapter implements AudioManager.OnAudioFocusChangeListener {

    public final Context context;

    public final NavigationListener callback;

    public CardView playPauseCard;

    public AudioManager audioManager;

    public FocusListener pauseListener, playListener;

    /**
     * Holds every focus callback requested while building pages, so that release can abandon each
     * one.
     */
    private final List<AudioManager.OnAudioFocusChangeListener> focusCallbacks = new ArrayList<>();

    public Handler handler;

    public ImageView nextButton, previousButton, playPauseButton;

    public List items = new ArrayList<>();

    public LinearLayout bottomBar;

    public final LayoutInflater inflater;

    public SeekBar seekBar;

    public TextView currentTimeView, totalTimeView;

    /**
     * Set when a transient focus loss pauses a playing video; the next focus gain reads it and
     * clears it.
     */
    public boolean resumeAfterFocus = false;

    public RelativeLayout mainLayout;

    public VideoView videoView;

    /** The page shown; only its video plays. */
    private Object shownPage;

    public VideoPagerAdapter(Context context, ArrayList videoList, NavigationListener listener) {
        this.context = context;
        this.items = videoList;
        this.callback = listener;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object layout) {
        // The cast requires each page's root view to be a RelativeLayout.
        viewGroup.removeView((RelativeLayout) layout);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // The page is inflated without attaching it and is added to the pager only after all its
        // listeners are set.
        final View linear_layout = inflater.inflate(R.layout.item_display_video, viewGroup, false);
        mainLayout = linear_layout.findViewById(R.id.rel_main);
        videoView = linear_layout.findViewById(R.id.main_videoview);
        playPauseCard = linear_layout.findViewById(R.id.cv_play_pause);
        playPauseButton = linear_layout.findViewById(R.id.img_play_pause);
        previousButton = linear_layout.findViewById(R.id.img_previous);
        nextButton = linear_layout.findViewById(R.id.img_next);
        seekBar = linear_layout.findViewById(R.id.sb_video);
        currentTimeView = linear_layout.findViewById(R.id.tv_stat_time);
        totalTimeView = linear_layout.findViewById(R.id.tv_total_time);
        bottomBar = linear_layout.findViewById(R.id.lin_bottom);
        // "audio" is the value of Context.AUDIO_SERVICE.
        audioManager = (AudioManager) context.getSystemService("audio");
        AudioManager.OnAudioFocusChangeListener focusCallback = new AudioFocusCallback(this, 0);
        focusCallbacks.add(focusCallback);
        // Every page built requests transient focus (AUDIOFOCUS_GAIN_TRANSIENT) on STREAM_MUSIC
        // with its own callback, and the callback is kept for release.
        audioManager.requestAudioFocus(focusCallback, 3, 2);

        pauseListener = new FocusListener(this, 0);

        handler = new Handler();

        playListener = new FocusListener(this, 1);

        playPauseCard.setOnClickListener(new VideoClickListener(this, 0));
        nextButton.setOnClickListener(new NavigateClickListener(this, i, 0));
        previousButton.setOnClickListener(new NavigateClickListener(this, i, 1));

        videoView.setOnPreparedListener(new VideoPreparedListener(this, 0));
        videoView.setOnCompletionListener(new VideoCompletionListener(this, i, 0));

        linear_layout.setOnClickListener(new VideoClickListener(this, 1));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        // The seek bar restarts at zero for each new page.
        seekBar.setProgress(0);

        // items must hold Images_Pojo objects; the page's video path comes from the entry at its
        // position.
        String current_path = ((Images_Pojo) items.get(i)).getPhoto_Path();
        videoView.setVideoPath(current_path);
        // Playback starts only on the page shown, when focus is granted and nothing is already
        // playing; the neighbours built beside it start when they are shown.
        if (i == ((ViewPager) viewGroup).getCurrentItem() && tryAcquireAudioFocus() && !videoView.isPlaying()) {
            videoView.requestFocus();
            videoView.start();
        }
        viewGroup.addView(linear_layout);
        return linear_layout;
    }

    /** When the page shown changes, the page left pauses and the one shown plays. */
    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int i, Object page) {
        super.setPrimaryItem(viewGroup, i, page);
        // The pager calls this repeatedly for the same page, and those repeated calls change
        // nothing.
        if (page == shownPage) {
            return;
        }
        // Each goes through its own play/pause button, so the button and the progress follow.
        if (shownPage != null) {
            if (((VideoView) ((View) shownPage).findViewById(R.id.main_videoview)).isPlaying()) {
                ((View) shownPage).findViewById(R.id.cv_play_pause).callOnClick();
            }
            if (!((VideoView) ((View) page).findViewById(R.id.main_videoview)).isPlaying()) {
                ((View) page).findViewById(R.id.cv_play_pause).callOnClick();
            }
        }
        // For the first page shown, shownPage is still null, so no click is made and the page is
        // only recorded.
        shownPage = page;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // A page is identified by its root view, which instantiateItem returns as the key.
        return view == obj;
    }

    /**
     * Called before the pager gets a new adapter: the video stops, timed tasks are dropped and the
     * audio focus is given back.
     */
    public void release() {
        if (handler != null) {
            // A null token removes every pending callback and message from the handler.
            handler.removeCallbacksAndMessages(null);
        }
        if (videoView != null) {
            // Only the video in the field is stopped, that is, the one on the latest page built.
            videoView.stopPlayback();
        }
        if (audioManager != null) {
            // Focus is given up both for the adapter itself, which tryAcquireAudioFocus registers,
            // and for each per-page callback. The list is then cleared so a repeat call abandons
            // nothing twice.
            audioManager.abandonAudioFocus(this);
            for (AudioManager.OnAudioFocusChangeListener focusCallback : focusCallbacks) {
                audioManager.abandonAudioFocus(focusCallback);
            }
            focusCallbacks.clear();
        }
    }

    public void pauseVideo() {
        VideoView videoView2 = videoView;
        if (videoView2 != null && videoView2.isPlaying()) {
            videoView2.pause();
        }
    }

    public boolean tryAcquireAudioFocus() {
        // Requests AUDIOFOCUS_GAIN on STREAM_MUSIC and succeeds only when the result is
        // AUDIOFOCUS_REQUEST_GRANTED (1).
        return (audioManager.requestAudioFocus(this, 3, 1) == 1);
    }

    @Override
    public void onAudioFocusChange(int i) {
        // A loss that allows ducking (-3) is ignored. A transient loss (-2) pauses a playing video
        // and marks it for resuming. A permanent loss (-1) abandons focus and pauses without
        // resuming later. A gain (1) restarts the video only if it was marked.
        if (i != -3) {
            if (i != -2) {
                if (i != -1) {
                    if (i == 1) {
                        if (resumeAfterFocus && !videoView.isPlaying()) {
                            videoView.requestFocus();
                            videoView.start();
                        } else {
                            VideoView videoView2 = videoView;
                            if (videoView2 != null) {
                                videoView2.isPlaying();
                            }
                        }
                        resumeAfterFocus = false;
                    }
                } else {
                    // After a permanent loss the adapter gives up focus, so it must request focus
                    // again before it hears of a later gain.
                    audioManager.abandonAudioFocus(this);
                    resumeAfterFocus = false;
                    pauseVideo();
                }
            } else {
                VideoView videoView3 = videoView;
                if (videoView3 != null && videoView3.isPlaying()) {
                    resumeAfterFocus = true;
                    videoView3.pause();
                }
            }
        }
    }
}
