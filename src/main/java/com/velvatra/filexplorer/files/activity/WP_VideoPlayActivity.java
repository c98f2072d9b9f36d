/*
 * Plays a swipeable list of status videos, copied from one of two static lists chosen by
 * AppConstants.saverMode and starting at the "pos" extra. The pager adapter owns the VideoView and
 * the seek state, which onPause saves and onResume restores, while showPrevious and showNext move
 * the shared position field. copyToDirectory and copyFile save a video and then, by shareMode, may
 * open a share chooser for the current item. deleteCurrent removes the current video, rebuilds the
 * adapter and posts a DeleteEvent on the RxBus; when SD card access is granted in
 * onActivityResult, it runs again if pendingDelete is 1.
 */
package com.velvatra.filexplorer.files.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.velvatra.filexplorer.files.AppConstants;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.BaseActivity;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.DeleteEvent;
import com.velvatra.filexplorer.files.FileList;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.MediaScanCompletionListener;
import com.velvatra.filexplorer.files.NavigationListener;
import com.velvatra.filexplorer.files.ObserverCallback;
import com.velvatra.filexplorer.files.PageChangeListener2;
import com.velvatra.filexplorer.files.PlayerSeekListener;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.VideoPagerAdapter2;
import com.velvatra.filexplorer.files.WpVideoShareListener;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.class_utillls.ViewPager_Custom;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class WP_VideoPlayActivity extends BaseActivity implements NavigationListener, View.OnClickListener {

    public ImageView backButton;
    public ImageView moreButton;
    public ImageView shareButton;
    public ViewPager_Custom viewPager;
    public TextView titleText;
    public VideoPagerAdapter2 adapter;
    /**
     * Raw list of Wp_Status_Pojo items; addAll copies the entries into it, so removing items in
     * deleteCurrent leaves the static source lists unchanged.
     */
    public final ArrayList videoList = new ArrayList();
    /**
     * Index of the shown video, -1 until onCreate reads the extra; showPrevious, showNext and
     * deleteCurrent keep it in step with the pager, and copyFile reads it to name the shared file.
     */
    public int position = -1;
    /**
     * Set to 1 by deleteCurrent and checked after the SD card access result, so the delete runs
     * again once access is granted.
     */
    public int pendingDelete = 0;
    /**
     * Read by copyFile after a save: 1 opens a general share chooser, 2 a chooser limited to one
     * package, and any other value only saves.
     */
    public int shareMode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_video_play);
        getWindow().setStatusBarColor(ColorUtils.getColor(this, R.color.black));
        View decor = getWindow().getDecorView();
        // Clears only the light-status-bar flag, so status icons draw light against the black bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setNavigationBarColor(ColorUtils.getColor(WP_VideoPlayActivity.this, R.color.black));
        toolbarLayout = (RelativeLayout) findViewById(R.id.rel_toolbar);
        backButton = (ImageView) findViewById(R.id.img_back);
        moreButton = (ImageView) findViewById(R.id.ivmg_more);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        viewPager = (ViewPager_Custom) findViewById(R.id.video_view_pager);
        titleText = (TextView) findViewById(R.id.tv_title);
        moreButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        viewPager.setOnClickListener(this);
        Intent intent = getIntent();
        videoList.addAll(AppConstants.saverMode ? file_Custome.saver_VideoList_save : file_Custome.status_VideoList_wp);
        if (intent != null) {
            // A missing extra defaults to item 0; an index past the end, or an empty list, makes
            // videoList.get throw, and the catch only logs it, leaving the title blank.
            position = intent.getIntExtra("pos", 0);
            try {
                VideoPagerAdapter2 adapter1;
                adapter = adapter1 = new VideoPagerAdapter2(this, videoList, this);
                viewPager.setAdapter(adapter1);
                viewPager.setCurrentItem(position);
                viewPager.setOffscreenPageLimit(0);
                viewPager.setOnPageChangeListener(new PageChangeListener2(this));
                titleText.setText(((Wp_Status_Pojo) videoList.get(position)).getWp_file_name());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Subscribes this activity to FileList events on the RxBus with two ObserverCallback
        // instances, modes 1 and 0; onDestroy removes the subscription through Rxbus_unregister.
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileList.class)
                .g(Schedulers.io()))
                .f(new ObserverCallback(this, 1), new ObserverCallback(this, 0)));
        // Raised here for the life of the screen and lowered again in onBackPressed.
        fm_AppOpenAds.is_showing = true;
        // Replaces the listener set on the back button earlier, so taps go to WpVideoShareListener
        // mode 0 instead of onClick.
        backButton.setOnClickListener(new WpVideoShareListener(this, 0));
        shareButton.setOnClickListener(new WpVideoShareListener(this, 1));
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "WP_VideoPlayAct_onCreate");
    }

    @Override
    public final void onPause() {
        super.onPause();
        VideoPagerAdapter2 adapter = this.adapter;
        if (adapter != null) {
            VideoView videoView = adapter.videoView;
            // Only a playing video has its position stored, so a video that is already paused
            // keeps the playbackPosition saved earlier.
            if (videoView != null && videoView.isPlaying()) {
                adapter.playbackPosition = videoView.getCurrentPosition();
                videoView.pause();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        VideoPagerAdapter2 adapter = this.adapter;
        if (adapter != null) {
            try {
                if (adapter.videoView != null) {
                    // A nonzero pendingSeek takes priority: the player seeks there and the seek
                    // bar is reset to 0 with a fresh listener. Otherwise playback returns to the
                    // position onPause saved, e.g. seekTo(12000) after a pause at 12000 ms, and
                    // both overlays are shown.
                    if (adapter.pendingSeek != 0) {
                        adapter.videoView.seekTo(adapter.pendingSeek);
                        adapter.seekBar.setOnSeekBarChangeListener(new PlayerSeekListener(adapter, 0));
                        adapter.seekBar.setProgress(0);
                    } else {
                        adapter.videoView.seekTo(adapter.playbackPosition);
                        adapter.topOverlay.setVisibility(View.VISIBLE);
                        adapter.bottomOverlay.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                // Any failure while restoring is rethrown unchecked rather than logged, so it
                // crashes the activity.
                throw new RuntimeException(e);
            }
        }
    }

    public final void copyToDirectory(String str, String str2) {
        // A missing source shows a toast and copies nothing; during recursion this check applies
        // to each child separately.
        if (!new File(str).exists()) {
            Toast.makeText(WP_VideoPlayActivity.this, getResources().getString(R.string.status_not_toast), Toast.LENGTH_SHORT).show();
            return;
        }
        try {

            File file = new File(str);
            // The copy keeps the source name inside str2. Example: a folder "/a/clip" with str2
            // "/out" gives "/out/clip", and its child "/a/clip/x.mp4" then recurses into
            // "/out/clip/x.mp4".
            File file2 = new File(str2, file.getName());

            if (file.isDirectory()) {
                for (String str3 : file.list()) {
                    copyToDirectory(new File(file, str3).getPath(), file2.getPath());
                }
            } else {
                copyFile(file, file2);
                try {
                    // Asks the media scanner to index the new file and records its path as saved;
                    // a failure here is logged without undoing the copy.
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
                    AppConstants.appSettings.addSavedFile(this, file2.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void showPrevious() {
        int i = this.position;
        // Stops at the first item; position changes before the pager null check.
        if (i == 0) return;
        int i2 = i - 1;
        this.position = i2;
        if (this.viewPager == null) return;
        this.viewPager.setCurrentItem(i2, true);
    }

    @Override
    public final void showNext() {
        // Stops at the last item; for example, with 5 videos the method returns when position is
        // 4.
        if (position == videoList.size() - 1) return;
        position = position + 1;
        if (this.viewPager == null) return;
        this.viewPager.setCurrentItem(position, true);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Result of the SD card access request
        if (i == 300) {
            String sDCode = File_Share_Pref_Manag.get_file_SDCard_Uri(WP_VideoPlayActivity.this);
            Uri oldUri = sDCode != null ? Uri.parse(sDCode) : null;
            Uri uri = null;
            // -1 is Activity.RESULT_OK: the returned URI replaces the stored SD card URI, and a
            // delete waiting for access runs again.
            if (i2 == -1) {
                uri = intent.getData();
                if (uri != null) {
                    File_Share_Pref_Manag.set_file_SDCard_Uri(WP_VideoPlayActivity.this, uri.toString());
                    if (pendingDelete == 1) {
                        deleteCurrent();
                    }
                }
            }

            if (i2 != Activity.RESULT_OK) {
                if (uri != null) {
                    File_Share_Pref_Manag.set_file_SDCard_Uri(WP_VideoPlayActivity.this, oldUri.toString());
                    if (pendingDelete == 1) {
                        deleteCurrent();
                    }
                }
            } else {
                // For an accepted result, takes a persistable permission using only the read and
                // write grant bits of the returned flags; a failure is logged.
                try {
                    getContentResolver().takePersistableUriPermission(
                            uri, intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "WP_VideoPlayAct_onBack");
        fm_AppOpenAds.is_showing = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        File_RxBus.getRxbus_Instance().Rxbus_unregister(this);
        super.onDestroy();
        // The toolbar is held in a static field and is cleared only if it still belongs to this
        // instance, so a newer instance's toolbar stays in place.
        if (toolbarLayout != null && toolbarLayout.getContext() == this) toolbarLayout = null;
    }

    // Copies the file and, depending on shareMode, shares the saved copy afterwards.
    public final void copyFile(File origname, File newdata) throws IOException {
        // Creates missing parent folders and an empty target before copying; FileOutputStream then
        // truncates any existing target and writes it from offset 0.
        if (!newdata.getParentFile().exists()) newdata.getParentFile().mkdirs();
        if (!newdata.exists()) newdata.createNewFile();
        try {
            FileChannel inChannel = new FileInputStream(origname).getChannel();
            FileChannel outChannel = null;
            try {
                outChannel = new FileOutputStream(newdata).getChannel();
                // Copies the whole source in one transferFrom call, sized by the input channel.
                outChannel.transferFrom(inChannel, 0L, inChannel.size());
                Toast.makeText(WP_VideoPlayActivity.this, getResources().getString(R.string.toast_video_save), Toast.LENGTH_SHORT).show();
                if (shareMode == 1) {
                    // The shared file is found in AppConstants.videoSaveDir under the current
                    // item's name and exposed through the FileProvider authority packageName +
                    // ".provider".
                    File newFile = new File(AppConstants.videoSaveDir + "/" + ((Wp_Status_Pojo) videoList.get(position)).getWp_file_name());
                    Uri generate_URi = FileProvider.getUriForFile(WP_VideoPlayActivity.this, getPackageName() + ".provider", newFile);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, generate_URi);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, AppConstants.subjectText);
                    startActivity(Intent.createChooser(shareIntent, "Share Video"));
                }
                if (shareMode == 2) {
                    File newFile = new File(AppConstants.videoSaveDir + "/" + ((Wp_Status_Pojo) videoList.get(position)).getWp_file_name());
                    Uri generate_URi = FileProvider.getUriForFile(WP_VideoPlayActivity.this, getPackageName() + ".provider", newFile);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    // Limits the send intent to the package named here, so the chooser offers only
                    // that app.
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, AppConstants.subjectText);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, generate_URi);
                    startActivity(Intent.createChooser(shareIntent, "Share Video"));
                }
                if (inChannel != null) inChannel.close();
                outChannel.close();
            } catch (Throwable e) {
                inChannel.close();
                if (outChannel != null) outChannel.close();
                throw e;
            }
        } catch (Throwable localThrowable) {
            localThrowable.printStackTrace();
            if (localThrowable instanceof IOException) throw (IOException) localThrowable;
        }
    }

    public final void deleteCurrent() {
        // Marks a delete as pending so an SD card access result can call this method again.
        pendingDelete = 1;
        int currentPos = viewPager.getCurrentItem();
        ArrayList files = new ArrayList();
        File file = new File(((Wp_Status_Pojo) videoList.get(viewPager.getCurrentItem())).getWp_file_path());
        String msg = "Error";
        // A result of 2 from the SD card check means access is needed; the permission toast is
        // shown and nothing is removed.
        if (File_Storage_fun.check_for_sd_card_per(file, this) == 2) {
            msg = getString(R.string.toast_check_permission);
        } else {
            if (File_Storage_fun.deleteFile(file, this)) {
                MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, new MediaScanCompletionListener(this, 6));
                videoList.remove(viewPager.getCurrentItem());
                // The old adapter is released and a new one is built over the shortened list, so
                // every page is rebuilt.
                adapter.release();
                adapter = new VideoPagerAdapter2(this, videoList, this);
                viewPager.setAdapter(adapter);
                File_RxBus.getRxbus_Instance().file_Rxbus_post(new DeleteEvent(files));
                // Picks the next item to show: the same index if it is still valid, which shows
                // the following video; else the new last item; else the screen closes. Example:
                // with 3 videos, deleting index 2 leaves 2, so position becomes 1.
                if (currentPos < videoList.size()) {
                    position = currentPos;
                    viewPager.setCurrentItem(currentPos);
                } else {
                    if (videoList.size() == 0) {
                        onBackPressed();
                    } else {
                        try {
                            position = currentPos - 1;
                            viewPager.setCurrentItem(currentPos - 1);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                files.add(file.getPath());
                File_RxBus.getRxbus_Instance().file_Rxbus_post(new DeleteEvent(files));
                return;
            }
        }
        // Reached only when the delete fails or needs permission; the text is "Error" or the
        // permission message.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Static, so it is shared by every instance; onDestroy clears it only when it holds that
     * instance's own toolbar.
     */
    public static RelativeLayout toolbarLayout;
}
