package com.velvatra.filexplorer.files;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;

import com.velvatra.filexplorer.files.activity.WP_VideoPlayActivity;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The pager of the status video player: one item_display_video page per Wp_Status_Pojo (a file
 * path, or a document uri from API 30 on). Only the page in front plays; its views are the
 * adapter's fields (videoView, seekBar, timeText, playButton, view), which the player screen and
 * PlayerSeekListener read. Previous and next go to the screen as a NavigationListener; a tap on
 * the page shows or hides the top (toolbar) and bottom (controls) overlays.
 */
public final class VideoPagerAdapter2 extends PagerAdapter {
    public final Context context;
    public final ArrayList items;
    public final NavigationListener callback;
    public final LayoutInflater inflater;

    /** Views of the page in front. */
    public View view;
    public VideoView videoView;
    public SeekBar seekBar;
    public TextView timeText;
    public TextView totalTimeText;
    public ImageView playButton;
    public View topOverlay;
    public View bottomOverlay;
    /** Where the page in front was left (ms), to go back to on resume. */
    public int playbackPosition = 0;
    /** A position (ms) to seek to on resume instead; 0 when none. */
    public int pendingSeek = 0;
    private int currentIndex = -1;

    /** Moves the seek bar and the time text along while the video plays. */
    public final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            if (videoView == null || view == null) {
                return;
            }
            int position = videoView.getCurrentPosition();
            seekBar.setProgress(position);
            timeText.setText(formatTime(position));
            if (videoView.isPlaying()) {
                view.postDelayed(this, 500L);
            }
        }
    };

    public VideoPagerAdapter2(Context context, ArrayList items, NavigationListener callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        this.inflater = LayoutInflater.from(context);
        this.topOverlay = WP_VideoPlayActivity.toolbarLayout;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = inflater.inflate(R.layout.item_display_video, container, false);
        page.setTag(position);
        VideoView pageVideo = page.findViewById(R.id.main_videoview);
        String path = ((Wp_Status_Pojo) items.get(position)).getWp_file_path();
        if (path != null && path.startsWith("content://")) {
            pageVideo.setVideoURI(Uri.parse(path));
        } else {
            pageVideo.setVideoPath(path);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        VideoView pageVideo = page.findViewById(R.id.main_videoview);
        pageVideo.stopPlayback();
        if (page == view) {
            page.removeCallbacks(updateProgress);
            view = null;
            videoView = null;
            currentIndex = -1;
        }
        container.removeView(page);
    }

    /** The page in front becomes the playing one; the one before it is paused. */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        View page = (View) object;
        if (page == view && position == currentIndex) {
            return;
        }
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
        if (view != null) {
            view.removeCallbacks(updateProgress);
        }
        bind(page, position);
    }

    private void bind(View page, int position) {
        currentIndex = position;
        view = page;
        videoView = page.findViewById(R.id.main_videoview);
        seekBar = page.findViewById(R.id.sb_video);
        timeText = page.findViewById(R.id.tv_stat_time);
        totalTimeText = page.findViewById(R.id.tv_total_time);
        playButton = page.findViewById(R.id.img_play_pause);
        bottomOverlay = page.findViewById(R.id.lin_bottom);
        playbackPosition = 0;
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new PlayerSeekListener(this, 1));
        videoView.setOnPreparedListener(player -> {
            seekBar.setMax(player.getDuration());
            totalTimeText.setText(formatTime(player.getDuration()));
            start();
        });
        int preparedDuration = videoView.getDuration();
        if (preparedDuration > 0) {
            seekBar.setMax(preparedDuration);
            totalTimeText.setText(formatTime(preparedDuration));
        }
        videoView.setOnCompletionListener(player -> {
            playButton.setImageResource(R.drawable.fw_ic_play);
            view.removeCallbacks(updateProgress);
            seekBar.setProgress(0);
            videoView.seekTo(0);
        });
        page.findViewById(R.id.cv_play_pause).setOnClickListener(clicked -> {
            if (videoView.isPlaying()) {
                pause();
            } else {
                start();
            }
        });
        page.findViewById(R.id.img_next).setOnClickListener(clicked -> callback.showNext());
        page.findViewById(R.id.img_previous).setOnClickListener(clicked -> callback.showPrevious());
        page.setOnClickListener(clicked -> {
            int visibility = bottomOverlay.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            bottomOverlay.setVisibility(visibility);
            if (topOverlay != null) {
                topOverlay.setVisibility(visibility);
            }
        });
        start();
    }

    public void start() {
        if (videoView == null) {
            return;
        }
        videoView.requestFocus();
        videoView.start();
        playButton.setImageResource(R.drawable.fp_ic_pause);
        view.removeCallbacks(updateProgress);
        view.postDelayed(updateProgress, 10L);
    }

    public void pause() {
        if (videoView == null) {
            return;
        }
        playbackPosition = videoView.getCurrentPosition();
        videoView.pause();
        playButton.setImageResource(R.drawable.fw_ic_play);
        view.removeCallbacks(updateProgress);
    }

    /** Stops the page in front before this adapter is dropped. */
    public void release() {
        if (view != null) {
            view.removeCallbacks(updateProgress);
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        view = null;
        videoView = null;
        currentIndex = -1;
    }

    /** The pages are rebuilt after the list changes. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** 65000 ms gives "01:05". */
    static String formatTime(int millis) {
        int totalSeconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
