/*
 * Presents a sticker editor. It decodes the source image through ImageTargetBinder and sets up two
 * horizontal lists. It then fills partList, through loadCategory, with the asset paths of one
 * sticker category. loadCategory makes both lists visible, titles the screen from the category
 * folder name and rebuilds the ViewHolderSource items. Calling it again with another path switches
 * the category shown. Close and save taps go to StickerClickListener with selectors 0 and 1.
 * disposables is cleared on pause and disposed on destroy.
 */
package com.velvatra.filexplorer.files.activity;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.BaseActivity;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.DisposableBag;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.ImageTargetBinder;
import com.velvatra.filexplorer.files.PaletteAdapter;
import com.velvatra.filexplorer.files.ViewHolderSource;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.StickerClickListener;
import com.velvatra.filexplorer.files.StickerTouchListener;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.ThemeColors;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import iamutkarshtiwari.github.io.ananas.editimage.view.StickerView;

public class Image_Set_Sticker_Activity extends BaseActivity {


    public ProgressDialog progressDialog;

    public Bitmap originalBitmap;

    public ImageView stickerPreview;

    public RecyclerView stickerList;
    public RecyclerView partList;
    /**
     * Adapter for partList; loadCategory clears and refills its public items list.
     */
    public ViewHolderSource stickerAdapter;
    /**
     * StickerView from the image-editing library, placed in the layout; onCreate only looks it up.
     */
    public StickerView stickerView;
    public ImageView closeButton;

    public TextView themeNameView;

    public ImageView saveButton;
    public String filePath;
    public String resultPath;


    public final DisposableBag disposables = new DisposableBag(0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested on every API level except 26 exactly.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_image_sticker);
        // From API 23 the status bar follows the theme colour; below that both bars are black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ThemeColors.getThemeColor(getResources(), getTheme()));
            getWindow().setNavigationBarColor(ColorUtils.resolveColor(this, R.color.black));
        } else {
            getWindow().setNavigationBarColor(ColorUtils.resolveColor(this, R.color.black));
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        }

        this.filePath = getIntent().getStringExtra("file_Path");
        this.resultPath = getIntent().getStringExtra("result_Path");
        this.themeNameView = (TextView) findViewById(R.id.txt_theme_name);
        this.closeButton = (ImageView) findViewById(R.id.iv_sticker_close);
        this.saveButton = (ImageView) findViewById(R.id.img_save);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Saving");
        this.stickerPreview = (ImageView) findViewById(R.id.iv_sticker);
        // A StickerTouchListener receives every touch on the preview image.
        this.stickerPreview.setOnTouchListener(new StickerTouchListener());
        // As in the other editors, the working file is read afresh, past Glide's caches.
        RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(this.filePath).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
        // Selector 4 is this editor's value for ImageTargetBinder.
        request.into(new ImageTargetBinder(this, 4));
        this.stickerView = (StickerView) findViewById(R.id.sticker_view);
        this.stickerList = (RecyclerView) findViewById(R.id.rev_stickers);
        // setOrientation(0) is HORIZONTAL; the second list below is set up the same way.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(0);
        this.stickerList.setLayoutManager(linearLayoutManager);
        // The upper list reuses PaletteAdapter, the same adapter the paint editor uses for its
        // colours.
        this.stickerList.setAdapter(new PaletteAdapter(this));
        this.partList = (RecyclerView) findViewById(R.id.stickers_part_list);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager2.setOrientation(0);
        this.partList.setLayoutManager(linearLayoutManager2);
        this.stickerAdapter = new ViewHolderSource(this);
        this.partList.setAdapter(stickerAdapter);
        // The screen opens on this category, so the title reads "Animal" at launch.
        loadCategory("sticker/animal");
        this.closeButton.setOnClickListener(new StickerClickListener(this, 0));
        this.saveButton.setOnClickListener(new StickerClickListener(this, 1));
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "image_sticker_Act_onCreate");
    }

    /**
     * Expects a path with at least one slash and a non-empty part after it. "sticker/animal" gives
     * the title "Animal". A path with no slash fails on the array index, and an empty second part
     * fails on charAt(0).
     */
    public final void loadCategory(String category) {
        // Any exception from listing the asset folder is caught and ignored, so the method carries
        // on with the lists and title.
        try {
            int count = getAssets().list(category).length;
        } catch (Exception e) {
        }

        // Both lists are shown on every call, whatever their state before.
        this.stickerList.setVisibility(View.VISIBLE);
        this.partList.setVisibility(View.VISIBLE);

        // Title is the category folder name with its first letter capitalized
        this.themeNameView.setText(String.valueOf(category.split("/")[1].charAt(0)).toUpperCase()
                + category.split("/")[1].subSequence(1, category.split("/")[1].length()));
        // Clearing first keeps items from an earlier category out of the new list.
        // notifyDataSetChanged comes last, so the list redraws once with the full new set.
        this.stickerAdapter.items.clear();
        this.stickerAdapter.collectAssetPaths(category);
        this.stickerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onBackPressed() {
        FileManagerApp.firebaseAnalytics.logEvent("image_sticker_Act_onBack", new Bundle());
        // Finishes with RESULT_CANCELED after logging; no ad helper call is made here.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onDestroy() {
        this.disposables.dispose();
        super.onDestroy();
    }


    @Override
    public final void onPause() {
        // Cleared before super.onPause, so pending work stops as the screen leaves the foreground.
        this.disposables.clear();
        super.onPause();
    }

}
