/*
 * Shows an image-filter screen. It reads source and result paths from the intent, decodes the
 * source through ImageTargetBinder, and lists filter choices in a horizontal RecyclerView backed
 * by FilterAdapter. Taps on the photo, done and close views go to ToolbarClickListener with
 * selectors 0, 1 and 2. Filter picks reach a FilterSelectListener stored on the adapter. Work in
 * disposables is cleared on pause and disposed on destroy, and filteredBitmap is freed on destroy.
 */
package com.velvatra.filexplorer.files.activity;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.BaseActivity;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.DisposableBag;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.FilterAdapter;
import com.velvatra.filexplorer.files.FilterSelectListener;
import com.velvatra.filexplorer.files.ImageTargetBinder;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.ThemeColors;
import com.velvatra.filexplorer.files.ToolbarClickListener;
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class Image_Filter_Activity extends BaseActivity {

    public ImageView photoView, closeButton, doneButton;

    public RecyclerView filterList;
    public String resultPath, filePath;
    /**
     * Three bitmap slots; only filteredBitmap is touched in this class, where onDestroy recycles
     * it.
     */
    public Bitmap originalBitmap, previewBitmap, filteredBitmap;
    public ProgressDialog progressDialog;
    public FilterAdapter filterAdapter;


    public final DisposableBag disposables = new DisposableBag(0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested on every API level except 26 exactly.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_filter);

        // From API 23 the status bar follows the theme colour; below that both bars are black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ThemeColors.getThemeColor(getResources(), getTheme()));
            getWindow().setNavigationBarColor(ColorUtils.resolveColor(this, R.color.black));
        } else {
            getWindow().setNavigationBarColor(ColorUtils.resolveColor(this, R.color.black));
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        }

        fm_Google_inter_ads.googleinter_show(this, "Image_Filter_Act_onCreate");
        this.filePath = getIntent().getStringExtra("file_Path");
        this.resultPath = getIntent().getStringExtra("result_Path");
        this.photoView = (ImageView) findViewById(R.id.iv_photo_filter);
        this.closeButton = (ImageView) findViewById(R.id.iv_filter_close);
        this.doneButton = (ImageView) findViewById(R.id.iv_filter_done);
        this.filterList = (RecyclerView) findViewById(R.id.rev_filter);
        // Both Glide caches are skipped, so the file is decoded fresh each time the screen opens.
        RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(this.filePath).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
        // Selector 2 is this editor's value for ImageTargetBinder.
        request.into(new ImageTargetBinder(this, 2));
        this.filterAdapter = new FilterAdapter(getApplicationContext());
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the items in normal
        // rather than reversed order.
        this.filterList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 0, false));
        this.filterList.setAdapter(filterAdapter);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);
        // The message comes from a string resource; the other editors pass fixed text instead.
        this.progressDialog.setMessage(getResources().getString(R.string.lbl_filtering));
        photoView.setOnClickListener(new ToolbarClickListener(this, 0));
        doneButton.setOnClickListener(new ToolbarClickListener(this, 1));
        // The adapter exposes a public listener field, and FilterSelectListener is built with this
        // activity and selector 2.
        filterAdapter.listener = new FilterSelectListener(this, 2);
        closeButton.setOnClickListener(new ToolbarClickListener(this, 2));
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Image_Filter_Act_onCreate");
    }


    @Override
    public final void onDestroy() {
        // The null test avoids a NullPointerException, and isRecycled skips a bitmap that is
        // already freed.
        if (!(filteredBitmap == null || filteredBitmap.isRecycled())) {
            filteredBitmap.recycle();
        }
        // Here disposal runs before super.onDestroy, the reverse of the order in the beauty
        // screen.
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        FileManagerApp.firebaseAnalytics.logEvent("Image_Filter_Act_onBack", new Bundle());
        fm_Google_inter_ads.googleinter_show(this, "Image_Filter_Act_onBack");
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onPause() {
        // Cleared before super.onPause, so pending work stops as the screen leaves the foreground.
        this.disposables.clear();
        super.onPause();
    }

}
