/*
 * Shows saved status images in a swipeable pager that starts at the "position" extra, with the
 * back button and three bottom buttons handled by WpImageClickListener modes 0 to 3. The list
 * first comes from the "MyObject" extra. Whenever the intent has extras, it is replaced by a JSON
 * list read with Gson from the "wp_saver_key" preferences. fm_Google_inter_ads.googleinter_show is
 * called on create and on back, and an accepted 1231 result schedules a delayed task.
 */
package com.velvatra.filexplorer.files.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.BaseActivity;
import com.velvatra.filexplorer.files.DispatchRunnable2;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.ImagePagerAdapter;
import com.velvatra.filexplorer.files.PageChangeListener3;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.WpImageClickListener;
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Wp_Display_Saved_image_Activity extends BaseActivity {
    public ArrayList<Wp_Status_Pojo> imageList;
    public ImageView backButton;
    public ViewPager viewPager;
    public ImagePagerAdapter adapter;
    public LinearLayout shareButton;

    public LinearLayout wpButton;
    public TextView nameText;

    public LinearLayout deleteButton;
    public ArrayList savedImages = new ArrayList();
    public int position;
    /**
     * Index of the item whose name is shown as the title at start; it comes from the same extra as
     * position.
     */
    public int currentIndex = 0;
    public static final int defaultPosition = 0;
    /**
     * Content URI of images in shared external storage.
     */
    public final Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_wp_display_image);
        this.getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        fm_Google_inter_ads.googleinter_show(Wp_Display_Saved_image_Activity.this, "WP_save_image_Act_onCreate");
        imageList = new ArrayList();
        viewPager = (ViewPager) findViewById(R.id.vp_dis_wp);
        backButton = (ImageView) findViewById(R.id.img_back);
        nameText = (TextView) findViewById(R.id.txt_name);
        LinearLayout playButton = (LinearLayout) findViewById(R.id.lin_main_bottom);
        deleteButton = (LinearLayout) findViewById(R.id.lin_delete);
        wpButton = (LinearLayout) findViewById(R.id.lin_wp);
        shareButton = (LinearLayout) findViewById(R.id.lin_share);
        backButton.setOnClickListener(new WpImageClickListener(this, 0));
        Intent bIntent = getIntent();
        if (bIntent != null) {
            int index = bIntent.getIntExtra("position", 0);
            currentIndex = index;
            this.position = index;
            // position and currentIndex start equal because both are read from the same "position"
            // extra.
            imageList = (ArrayList) bIntent.getSerializableExtra("MyObject");
        }
        Intent i = getIntent();
        // Any extras at all, including the ones read above, make the stored list replace the one
        // taken from the intent.
        if (getIntent().getExtras() != null) {
            position = i.getIntExtra("position", 0);
            Type listType = new TypeToken<ArrayList<Wp_Status_Pojo>>() {
            }.getType();
            SharedPreferences mPrefs = getSharedPreferences("wp_saver_key", MODE_PRIVATE);
            Gson gson = new Gson();
            // The key defaults to an empty string, and Gson returns null for empty input, so a
            // list must be saved under this key before the screen opens.
            String json = mPrefs.getString("saver_Image_array", "");
            imageList = gson.fromJson(json, listType);
        }
        adapter = new ImagePagerAdapter(Wp_Display_Saved_image_Activity.this, imageList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // The title comes from currentIndex; an index past the end of the list throws here.
        Wp_Status_Pojo siv = (Wp_Status_Pojo) imageList.get(currentIndex);
        nameText.setText(siv.getWp_file_name());
        viewPager.setOnPageChangeListener(new PageChangeListener3(Wp_Display_Saved_image_Activity.this, 0));
        wpButton.setOnClickListener(new WpImageClickListener(Wp_Display_Saved_image_Activity.this, 1));
        shareButton.setOnClickListener(new WpImageClickListener(Wp_Display_Saved_image_Activity.this, 2));
        deleteButton.setOnClickListener(new WpImageClickListener(Wp_Display_Saved_image_Activity.this, 3));
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "WP_save_image_Act_oncreate");
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only an accepted result for request 1231 schedules DispatchRunnable2 mode 6, 50 ms later
        // on this thread's looper.
        if (i2 == Activity.RESULT_OK && i == 1231) {
            new Handler().postDelayed(new DispatchRunnable2(this, 6), 50L);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        fm_Google_inter_ads.googleinter_show(Wp_Display_Saved_image_Activity.this, "WP_save_image_Act_onBack");
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "WP_save_image_Act_onBack");
    }
}
