/*
 * Loads the image at file_Path and shows it in a CropImageView, with a scrollable row of
 * aspect-ratio choices and rotate and flip controls. The bitmap is fetched through Glide with both
 * memory and disk caching off and handed to an ImageTargetBinder. One row item is built per
 * Image_Text_Ratio value, tagged with its index and enum value, and the first is marked selected.
 * Every click is routed to CropClickListener with a code from 0 to 6, and the shared DisposableBag
 * is cleared on stop and disposed on destroy.
 */
package com.velvatra.filexplorer.files.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velvatra.filexplorer.files.BaseActivity;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.CropClickListener;
import com.velvatra.filexplorer.files.DisposableBag;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.ImageTargetBinder;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.ThemeColors;
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads;
import com.velvatra.filexplorer.files.class_utillls.Image_Text_Ratio;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

public class Image_Crop_Activity extends BaseActivity {
    public ImageView cancelIcon, doneIcon, selectedRatioIcon;
    public LinearLayout ratioList, functionLayout;
    public HorizontalScrollView ratioScroll;
    public CropImageView cropView;
    public RelativeLayout cropLayout, rotateLayout, vRotateLayout, hRotateLayout;
    public TextView selectedRatioText;
    public String sourcePath, resultPath;
    public Bitmap bitmap;
    /**
     * Cleared in onStop and disposed in onDestroy.
     */
    public final DisposableBag disposables = new DisposableBag(0);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks to portrait on every Android version except API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        FileManagerApp.applySavedLanguage(Image_Crop_Activity.this);
        setContentView(R.layout.act_image_crop);
        // From API 23 the status bar takes the theme colour; below that it is black. The
        // navigation bar is black in both cases.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(ThemeColors.getStatusBarColor(getResources(), getTheme()));
            getWindow().setNavigationBarColor(ColorUtils.getColor(this, R.color.black));
        } else {
            getWindow().setNavigationBarColor(ColorUtils.getColor(this, R.color.black));
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        }
        fm_Google_inter_ads.googleinter_show(this,"Image_Crop_Act_onCreate");
        ratioList = findViewById(R.id.lin_list);
        functionLayout = findViewById(R.id.lin_function);
        ratioScroll = findViewById(R.id.horizontal_ration);
        ratioScroll.setVisibility(View.VISIBLE);
        cancelIcon = findViewById(R.id.img_cancel);
        doneIcon = findViewById(R.id.img_done);
        cropLayout = findViewById(R.id.layout_crop);
        rotateLayout = findViewById(R.id.rel_rotate);
        vRotateLayout = findViewById(R.id.rel_vrotate);
        hRotateLayout = findViewById(R.id.rel_hroate);
        cropView = findViewById(R.id.crop_path_iv);
        sourcePath = getIntent().getStringExtra("file_Path");
        resultPath = getIntent().getStringExtra("result_Path");
        cropView.setShowCropOverlay(false);
        cropView.setRotatedDegrees(0);
        // Caching is turned off in memory and on disk, so each open decodes the file afresh.
        RequestBuilder<Bitmap> glideRequestBuilder = Glide.with(this).asBitmap().load(sourcePath).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
        glideRequestBuilder.into(new ImageTargetBinder(this, 0));
        ratioList.removeAllViews();
        Image_Text_Ratio[] imageRatios = Image_Text_Ratio.values();
        int ratioSelectedIconsLength = ratioSelectedIcons.length;
        int ratioIconsLength = ratioIcons.length;
        int imageRatiosLength = imageRatios.length;
        // Index i picks the icon from ratioIcons, so that array must be at least as long as the
        // enum and in the same order.
        for (int ratioIndex = 0; ratioIndex < imageRatios.length; ratioIndex++) {
            View itemView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_ratio_crop, (ViewGroup) null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_crop_ratio);
            TextView textView = (TextView) itemView.findViewById(R.id.tv_crop_ratio);
            imageView.setImageResource(ratioIcons[ratioIndex]);
            textView.setText(getResources().getText(imageRatios[ratioIndex].getImageratioTextId()));
            ratioList.addView(itemView);
            if (ratioIndex == 0) {
                selectedRatioText = textView;
                selectedRatioIcon = imageView;
            }
            // The icon holds the position as an Integer and the label holds the enum value, so a
            // click handler can recover both from the views.
            imageView.setTag(Integer.valueOf(ratioIndex));
            textView.setTag(imageRatios[ratioIndex]);
            itemView.setOnClickListener(new CropClickListener(this, 6));
        }
        // The first ratio is highlighted at start, using the index stored in its icon tag.
        setRatioSelected(selectedRatioIcon, selectedRatioText, ((Integer) selectedRatioIcon.getTag()).intValue(), true);
        cancelIcon.setOnClickListener(new CropClickListener(this, 0));
        ratioScroll.setVisibility(View.VISIBLE);
        cropView.setShowCropOverlay(true);
        doneIcon.setOnClickListener(new CropClickListener(this, 1));
        cropLayout.setOnClickListener(new CropClickListener(this, 2));
        rotateLayout.setOnClickListener(new CropClickListener(this, 3));
        vRotateLayout.setOnClickListener(new CropClickListener(this, 4));
        hRotateLayout.setOnClickListener(new CropClickListener(this, 5));

        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Image_Crop_Act_onCreate");
    }

    /**
     * true shows the selected drawable in the select colour; false restores the plain drawable and
     * primary colour, with i indexing both icon arrays.
     */
    public void setRatioSelected(ImageView iv_ratio_icon, TextView tvRatio, int i, boolean z) {
        if (z) {
            iv_ratio_icon.setImageResource(this.ratioSelectedIcons[i]);
            tvRatio.setTextColor(getResources().getColor(R.color.select_color));
            return;
        }
        iv_ratio_icon.setImageResource(this.ratioIcons[i]);
        tvRatio.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.material_personalized_color_primary));
    }

    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        FileManagerApp.firebaseAnalytics.logEvent("Image_Crop_Act_onBack", bundle);
        fm_Google_inter_ads.googleinter_show(this,"Image_Crop_Act_onBack");
        // Leaving by back always reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onDestroy() {
        // dispose ends the bag for good, while onStop only clears it.
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        this.disposables.clear();
        super.onStop();
    }

    /**
     * Field initializers run at construction, so both arrays are filled before onCreate even
     * though they appear last; each holds 16 drawables, matched by position to the other array.
     */
    public final int[] ratioIcons = new int[]{R.drawable.fc_ic_free,
            R.drawable.fc_ic_ins_4_5,
            R.drawable.fc_ic_ins_story,
            R.drawable.fc_ic_5_4,
            R.drawable.fc_ic_3_4,
            R.drawable.fc_ic_4_3,
            R.drawable.fc_ic_post,
            R.drawable.fc_ic_cover,
            R.drawable.fc_ic_post_1,
            R.drawable.fc_ic_3_2,
            R.drawable.fc_ic_9_16,
            R.drawable.fc_ic_16_9,
            R.drawable.fc_ic_1_2,
            R.drawable.fc_ic_cover_1,
            R.drawable.fc_ic_post_2,
            R.drawable.fc_ic_header};

    public final int[] ratioSelectedIcons = new int[]{R.drawable.fc_ic_free_select,
            R.drawable.fc_ic_ins_4_5_select,
            R.drawable.fc_ic_ins_story_select,
            R.drawable.fc_ic_5_4_select,
            R.drawable.fc_ic_3_4_select,
            R.drawable.fc_ic_4_3_select,
            R.drawable.fc_ic_post_select,
            R.drawable.fc_ic_cover_select,
            R.drawable.fc_ic_post_1_select,
            R.drawable.fc_ic_3_2_select,
            R.drawable.fc_ic_9_16_select,
            R.drawable.fc_ic_16_9_select,
            R.drawable.fc_ic_1_2_select,
            R.drawable.fc_ic_cover_1_select,
            R.drawable.fc_ic_post_2_select,
            R.drawable.fc_ic_header_selecct};
}
