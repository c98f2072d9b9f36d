/*
 * Runs a freehand paint editor over an image. The source path from the intent is decoded through
 * ImageTargetBinder. Brush and eraser settings then flow from seek bars, a colour palette and
 * click listeners into ImagePaintView. The fields eraserMode, eraserWidth, brushWidth, paintAlpha
 * and underDraw hold the current tool state. toggleEraser flips the mode and passes it to the
 * view. Each listener object gets this activity plus a selector number, so one class serves
 * several controls.
 */
package com.velvatra.filexplorer.files.activity;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.BaseActivity;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.DisposableBag;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.ImageTargetBinder;
import com.velvatra.filexplorer.files.PaintClickListener;
import com.velvatra.filexplorer.files.PaintSeekBarListener;
import com.velvatra.filexplorer.files.PaintTaskHandler;
import com.velvatra.filexplorer.files.PaletteAdapter;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.ThemeColors;
import com.velvatra.filexplorer.files.custom_class.ImagePaintView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class Image_Paint_Activity extends BaseActivity {


    public ImagePaintView paintView;

    public ImageView closeButton, doneButton;

    public String filePath, resultPath;

    public Bitmap originalBitmap;

    /**
     * Stroke alpha passed to the view in brush mode; starts at 255.0f.
     */
    public float paintAlpha = 255.0f;

    /**
     * PaintTaskHandler built with selector 6; paintListener below uses 7 and the palette adapter
     * gets a third instance with selector 0.
     */
    public PaintTaskHandler colorListener;

    public ProgressDialog progressDialog;

    public PaintTaskHandler paintListener;

    public LinearLayout eraserPanel;

    public LinearLayout brushPanel;

    public LinearLayout brushButton;

    public LinearLayout eraserButton;

    public ImageView stickerButton;

    public TextView brushLabel;

    public TextView eraserLabel;

    public View brushIndicator;
    public View eraserIndicator;

    public SeekBar eraserSeekBar;

    /**
     * Starts false, so onCreate takes the brush branch; toggleEraser is the only method here that
     * changes it.
     */
    public boolean eraserMode;
    /**
     * Both widths start at 50.0f, the same value onCreate later sets on the view directly.
     */
    public float eraserWidth = 50.0f;
    public float brushWidth = 50.0f;
    /**
     * Colour value passed to setpaintColor in brush mode; it starts at -1, the same value onCreate
     * sets directly a few lines later.
     */
    public int underDraw = -1;
    public final String logTag = "Image_Paint_Activiy";

    public final DisposableBag disposables = new DisposableBag(0);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_image_paint);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ThemeColors.getThemeColor(getResources(), getTheme()));
            getWindow().setNavigationBarColor(ColorUtils.resolveColor(this, R.color.black));
        } else {
            getWindow().setNavigationBarColor(ColorUtils.resolveColor(this, R.color.black));
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        }
        this.filePath = getIntent().getStringExtra("file_Path");
        this.resultPath = getIntent().getStringExtra("result_Path");
        this.closeButton = (ImageView) findViewById(R.id.img_paint_close);
        this.doneButton = (ImageView) findViewById(R.id.img_paint_done);
        this.brushLabel = (TextView) findViewById(R.id.txt_brush);
        this.eraserLabel = (TextView) findViewById(R.id.txt_eraser);
        this.brushIndicator = findViewById(R.id.view_brush);
        this.eraserIndicator = findViewById(R.id.view_erase);
        this.eraserSeekBar = (SeekBar) findViewById(R.id.sb_erase_seek);
        this.stickerButton = (ImageView) findViewById(R.id.img_set_sticker);
        this.eraserPanel = (LinearLayout) findViewById(R.id.lin_eraser_view);
        this.brushPanel = (LinearLayout) findViewById(R.id.lin_brush_view);
        this.brushButton = (LinearLayout) findViewById(R.id.lin_brush);
        this.eraserButton = (LinearLayout) findViewById(R.id.lin_erase);
        this.paintView = (ImagePaintView) findViewById(R.id.custom_paint_view);

        // On a new activity eraserMode is still false, so the else branch runs and sets colour -1,
        // width 50.0f and alpha 255.0f.
        if (this.eraserMode) {
            this.paintView.setEraserStrokeWidth(this.eraserWidth);
        } else {
            this.paintView.setpaintColor(this.underDraw);
            this.paintView.setpaintWidth(this.brushWidth);
            this.paintView.setpaintStrokeAlpha(this.paintAlpha);
        }
        this.colorListener = new PaintTaskHandler(this, 6);
        RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(this.filePath).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
        // Selector 3 is this editor's value for ImageTargetBinder.
        request.into(new ImageTargetBinder(this, 3));
        this.paintListener = new PaintTaskHandler(this, 7);
        // These calls set the brush width, colour and alpha again and also the eraser width.
        // Whichever branch ran above, the view ends with both widths at 50.0f.
        this.paintView.setpaintWidth(50.0f);
        this.paintView.setpaintColor(-1);
        this.paintView.setpaintStrokeAlpha(255.0f);
        this.paintView.setEraserStrokeWidth(50.0f);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Saving");

        // PaintClickListener selectors are 0 for close, 1 for done, 2 for the brush panel and 3
        // for the eraser panel.
        this.closeButton.setOnClickListener(new PaintClickListener(this, 0));
        this.doneButton.setOnClickListener(new PaintClickListener(this, 1));
        this.brushPanel.setOnClickListener(new PaintClickListener(this, 2));
        this.eraserPanel.setOnClickListener(new PaintClickListener(this, 3));
        RecyclerView colorList = (RecyclerView) findViewById(R.id.rvColors);
        ((SeekBar) findViewById(R.id.sb_size_seek)).setOnSeekBarChangeListener(new PaintSeekBarListener(this, 1));
        ((SeekBar) findViewById(R.id.sb_opacity_seek)).setOnSeekBarChangeListener(new PaintSeekBarListener(this, 2));
        // Orientation 0 is HORIZONTAL, so the palette scrolls sideways.
        colorList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        PaletteAdapter adapter = new PaletteAdapter(this);
        // Colour picks from the palette reach a PaintTaskHandler with selector 0.
        adapter.listener = new PaintTaskHandler(this, 0);
        colorList.setAdapter(adapter);
        // The eraser size bar uses PaintSeekBarListener selector 0; the size and opacity bars
        // above use 1 and 2.
        this.eraserSeekBar.setOnSeekBarChangeListener(new PaintSeekBarListener(this, 0));
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Image_Paint_Act_onCreate");

    }


    @Override
    public final void onBackPressed() {
        // Logs the event and finishes with RESULT_CANCELED; unlike the filter and beauty screens,
        // no ad helper call is made here.
        FileManagerApp.firebaseAnalytics.logEvent("Image_Paint_Act_onBack", new Bundle());
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onDestroy() {
        // Disposed before super.onDestroy; this screen has no onPause, so the bag is only emptied
        // here.
        this.disposables.dispose();
        super.onDestroy();
    }


    /**
     * Each call flips eraserMode and passes the new value to the view through setCheck_Eraser. Two
     * calls therefore return to brush mode. Example: false becomes true and the view enters eraser
     * state; the next call sets false again.
     */
    public final void toggleEraser() {
        this.eraserMode = !this.eraserMode;
        this.paintView.setCheck_Eraser(this.eraserMode);
        TextView brushText = (TextView) this.brushPanel.findViewById(R.id.txt_brush);
        if (!this.eraserMode) {
            ColorUtils.resolveColor(getApplicationContext(), R.color.colorPrimary);
        }
    }

}
