/*
 * Hosts two pages of status media, videos first and images second, in a ViewPager linked to a tab
 * bar. On each create, it makes sure the save and cache folders and the download and status
 * folders exist. Back, WhatsApp and download clicks go to WpClickListener instances, distinguished
 * by the codes 0 to 2. Page changes go to PageChangeListener3 with code 3.
 */
package com.velvatra.filexplorer.files.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.velvatra.filexplorer.files.AppSettings;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.BaseActivity;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.PageChangeListener3;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.TabFragmentPagerAdapter;
import com.velvatra.filexplorer.files.TabSelectedListener;
import com.velvatra.filexplorer.files.WpClickListener;
import com.velvatra.filexplorer.files.WpImageFragment;
import com.velvatra.filexplorer.files.WpVideoFragment;
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads;
import com.google.android.material.tabs.TabLayout;

import java.io.File;

public class Wp_status_Activity extends BaseActivity {

    public static final int DEFAULT_TAB = 0;
    public ImageView backButton, whatsappButton, downloadButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;



    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        fm_Google_inter_ads.googleinter_show(this,"Wp_status_Act_OnBack");

        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Wp_status_Act_OnBack");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_wp_status);
        // The light status bar flag gives dark status icons, which are drawn over the theme colour
        // set on the next line.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ColorUtils.getColor(this, R.color.theme_color));
        FileManagerApp.applySavedLanguage(this);

        RelativeLayout rel_main = findViewById(R.id.rel_main);

        backButton = findViewById(R.id.img_back);
        downloadButton = findViewById(R.id.img_download);
        whatsappButton = findViewById(R.id.img_wp_app);

        tabLayout = findViewById(R.id.wp_tabs);
        viewPager = findViewById(R.id.viewPager_status);

        // setupWithViewPager below removes every tab and rebuilds them from the pager adapter, so
        // these two hand-made tabs do not remain.
        tabLayout.addTab(tabLayout.newTab().setText("Photos"));
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        backButton.setOnClickListener(new WpClickListener(this, 0));
        whatsappButton.setOnClickListener(new WpClickListener(this, 1));
        downloadButton.setOnClickListener(new WpClickListener(this, 2));




        File saveFile = AppSettings.saveDirectory;
        // mkdirs also creates missing parent folders, whereas mkdir below creates only the last
        // folder.
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        File cacheFile = AppSettings.cacheDirectory;
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        File file = new File(AppSettings.downloadDirPath);
        try {
            // mkdir returns false both when the folder already exists and when its parent is
            // missing, so the printed message cannot tell these cases apart.
            if (file.mkdir()) {
                System.out.println("Directory created");
            } else {
                System.out.println("Directory is not created");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        File file1 = new File(AppSettings.statusDirPath);
        try {
            // The same mkdir rule applies to the status folder: a false result may simply mean it
            // is already there.
            if (file1.mkdir()) {
                System.out.println("Directory created");
            } else {
                System.out.println("Directory is not created");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //To use tablayout with viewpager, we need to bind tab layout with view pager.
        tabLayout.setupWithViewPager(viewPager);

        //Implementing tab selected listener over tablayout
        tabLayout.addOnTabSelectedListener(
                new TabSelectedListener());


        // Add Fragments to Tabs
        Bundle setbundle = new Bundle();
        // An event is logged with an empty bundle, so it records only that the pager is being set
        // up.
        FileManagerApp.firebaseAnalytics.logEvent("wp_act_set_vp", setbundle);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), 0);
        // The order of addFragment fixes the page order: index 0 is the videos page and index 1 is
        // the images page.
        adapter.addFragment(new WpVideoFragment(), getString(R.string.lbl_videos));
        adapter.addFragment(new WpImageFragment(), getString(R.string.lbl_image));

        // The pager was linked to the tab bar above while it still had no adapter. Setting the
        // adapter now repopulates the tabs from this adapter's pages.
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener3(this, 3));
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(2);
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics,"Wp_status_Act_OnCreate");

    }




    @Override
    public final void onResume() {
        super.onResume();
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Wp_status_Act_OnResume");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
