/*
 * Hosts the saver screen: a TabLayout tied to a ViewPager whose adapter holds a video fragment and
 * an image fragment, with the saver folders created on start. Delete results come back through
 * onActivityResult. Depending on the request code, it either messages the static handler of
 * VideoStatusFragment or sets a static deleted flag in AppConstants, and then shows a success
 * toast. Ad and analytics calls mark create, resume and back.
 */
package com.velvatra.filexplorer.files.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.velvatra.filexplorer.files.AppConstants;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.BaseActivity;
import com.velvatra.filexplorer.files.ClickHandler;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.ImageSaverFragment;
import com.velvatra.filexplorer.files.PageChangeListener3;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.TabFragmentPagerAdapter;
import com.velvatra.filexplorer.files.TabSelectionAdapter;
import com.velvatra.filexplorer.files.VideoStatusFragment;
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads;
import com.google.android.material.tabs.TabLayout;

import java.io.File;

public class Wp_Saver_Activity extends BaseActivity {
    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager pager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_wp_saver);
        fm_Google_inter_ads.googleinter_show(Wp_Saver_Activity.this, "Wp_Saver_Act_onCreate");
        // Sets only the light-status-bar flag, clearing any other system UI flags, so dark icons
        // draw on the theme-coloured bar.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ColorUtils.getColor(this, R.color.theme_color));
        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.rel_main);
        backButton = (ImageView) findViewById(R.id.iv_back);
        tabLayout = findViewById(R.id.tab_saver);
        pager = findViewById(R.id.vp_saver);
        // When the pager's adapter is set below, the TabLayout linked by setupWithViewPager
        // rebuilds its tabs from the adapter's page titles, so these two titles are replaced.
        tabLayout.addTab(tabLayout.newTab().setText("Photos"));
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        backButton.setOnClickListener(new ClickHandler(Wp_Saver_Activity.this, 2));

        File saverDir = AppConstants.saverDir;
        // mkdirs builds the full saver path when it is missing.
        if (!saverDir.exists()) {
            saverDir.mkdirs();
        }
        File imgFile = new File(AppConstants.photoDir);
        try {
            // mkdir creates only the last folder and also returns false when the folder already
            // exists, so "not created" is printed on every later visit.
            if (imgFile.mkdir()) {
                System.out.println("Directory created");
            } else {
                System.out.println("Directory is not created");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File videoFile = new File(AppConstants.videoDir);
        try {
            if (videoFile.mkdir()) {
                System.out.println("Directory created");
            } else {
                System.out.println("Directory is not created");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tabs are linked before the adapter exists, so they follow the adapter set below.
        tabLayout.setupWithViewPager(pager);
        tabLayout.addOnTabSelectedListener(new TabSelectionAdapter());
        ViewPager viewPager = pager;
        final Bundle params = new Bundle();
        FileManagerApp.firebaseAnalytics.logEvent("Wp_Saver_Act_set_vp", params);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        // Page order is videos at index 0 and images at index 1.
        adapter.addFragment(new VideoStatusFragment(), this.getString(R.string.lbl_videos));
        adapter.addFragment(new ImageSaverFragment(), this.getString(R.string.lbl_image));
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener3(Wp_Saver_Activity.this, 1));
        // A limit of 2 keeps both fragments alive while the user switches tabs.
        pager.setOffscreenPageLimit(2);
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Wp_Saver_Act_onCreate");

    }


    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        LinearLayout rlmessage = ImageSaverFragment.emptyView;
        // For request 11122, message what 1 is sent to the static handler of VideoStatusFragment,
        // which must already exist; the toast duration 0 is the short length.
        if (i == 11122 && i2 == RESULT_OK) {
            boolean deletedFlag = AppConstants.deletedFlag;
            Message msg = new Message();
            msg.what = 1;
            VideoStatusFragment.handler.sendMessage(msg);
            String msgdele = getResources().getString(R.string.toast_delete_sucess);
            Toast toast = Toast.makeText(getApplicationContext(), msgdele, 0);
            toast.setDuration(0);
            toast.setText(msgdele);
            toast.show();
        }
        // Requests 1221 and 333 only set the static video or image deleted flag in AppConstants
        // and show the success toast.
        if (i == 1221 && i2 == RESULT_OK) {
            AppConstants.videoDeleted = true;
            String msgdele = getResources().getString(R.string.toast_delete_sucess);
            Toast.makeText(Wp_Saver_Activity.this, msgdele, Toast.LENGTH_SHORT).show();
        }
        if (i == 333 && i2 == RESULT_OK) {
            AppConstants.imageDeleted = true;
            String msgdele = getResources().getString(R.string.toast_delete_sucess);
            Toast.makeText(Wp_Saver_Activity.this, msgdele, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The ad call runs after super.onBackPressed has started finishing the activity.
        fm_Google_inter_ads.googleinter_show(Wp_Saver_Activity.this, "Wp_Saver_Act_onBack");
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Wp_Saver_Act_onBack");
    }

    @Override
    public final void onResume() {
        super.onResume();
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Wp_Saver_Act_onResume");

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
