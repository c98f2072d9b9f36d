/*
 * Hosts a skin-retouch screen. It reads a source path and a result path from the launching intent
 * and decodes the source through ImageTargetBinder. It then hands two seek bars and two buttons to
 * listener objects, each built with this activity and a selector number. applyBeauty cancels any
 * earlier run and reads both bars. It then either shows originalBitmap as it is or starts an
 * asynchronous chain, whose subscription is kept both in subscribe and in the disposables bag. The
 * bag is cleared on pause and disposed on destroy, which ties background work to the screen's
 * lifecycle.
 */
package com.velvatra.filexplorer.files.activity;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.velvatra.filexplorer.files.BackgroundSchedulers;
import com.velvatra.filexplorer.files.BaseActivity;
import com.velvatra.filexplorer.files.BeautyButtonListener;
import com.velvatra.filexplorer.files.BeautyProcessor;
import com.velvatra.filexplorer.files.BeautySeekBarListener;
import com.velvatra.filexplorer.files.BeautyTaskStep;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.DisposableBag;
import com.velvatra.filexplorer.files.DisposableTask;
import com.velvatra.filexplorer.files.DoOnSuccessTask;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.ImageTargetBinder;
import com.velvatra.filexplorer.files.MainSchedulers;
import com.velvatra.filexplorer.files.ObserveOnTask;
import com.velvatra.filexplorer.files.ProcessTask;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.Result;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.SingleSource;
import com.velvatra.filexplorer.files.ThemeColors;
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class Image_File_Activity_Beauty extends BaseActivity {

    public ImageView img_save, img_close;

    public ImageView imgbeauty;

    /**
     * Read by applyBeauty when both bars are at zero; no code in this class assigns it.
     */
    public Bitmap originalBitmap;

    public SeekBar seek_whiteskin, seek_smooth;

    public String file_path, result_path;

    public ProgressDialog progressDialog;

    /**
     * Latest processing subscription; applyBeauty disposes it before building another, so an older
     * result does not follow a newer one.
     */
    public DisposableTask subscribe;

    public final String logTag = "BeatyActivity";
    /**
     * Last progress values applyBeauty read from the bars; both at 0 means no processing is
     * started.
     */
    public int smoomthvalue = 0, whiteskinvalue = 0;

    public final DisposableBag disposables = new DisposableBag(0);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested on every API level except 26 exactly, where no orientation request
        // is made.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_beauty);
        fm_Google_inter_ads.googleinter_show(this, "Image_Beauty_Act_onCreate");

        // From API 23 the status bar takes the colour ThemeColors resolves from the current theme;
        // below that it is black. The navigation bar is black on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ThemeColors.getThemeColor(getResources(), getTheme()));
            getWindow().setNavigationBarColor(ColorUtils.resolveColor(this, R.color.black));

        } else {
            getWindow().setNavigationBarColor(ColorUtils.resolveColor(this, R.color.black));
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        }

        // Each extra is null if the caller did not put it in the intent.
        this.file_path = getIntent().getStringExtra("file_Path");
        this.result_path = getIntent().getStringExtra("result_Path");
        this.img_close = (ImageView) findViewById(R.id.img_close);
        this.img_save = (ImageView) findViewById(R.id.img_save);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Applying");
        this.imgbeauty = (ImageView) findViewById(R.id.img_beauty_path);
        // Glide's memory and disk caches are both skipped, so every visit decodes the file at
        // file_path again instead of reusing an earlier copy.
        RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(this.file_path).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
        // Selector 1 is this screen's value; the filter, paint and sticker editors pass 2, 3 and
        // 4.
        request.into(new ImageTargetBinder(this, 1));
        this.seek_whiteskin = (SeekBar) findViewById(R.id.white_skin_value_bar);
        this.seek_smooth = (SeekBar) findViewById(R.id.smooth_value_bar);
        // Selector 0 goes on close and 1 on save; the seek bar listeners below use 0 for whitening
        // and 1 for smoothing.
        this.img_close.setOnClickListener(new BeautyButtonListener(this, 0));
        this.img_save.setOnClickListener(new BeautyButtonListener(this, 1));
        this.seek_whiteskin.setOnSeekBarChangeListener(new BeautySeekBarListener(this, 0));
        this.seek_smooth.setOnSeekBarChangeListener(new BeautySeekBarListener(this, 1));
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Image_Beauty_Act_onCreate");
    }


    /**
     * Reads both bars afresh on each call, so the run always uses the current pair. Example:
     * smoothing 0 with whitening 0 shows originalBitmap at once with no background work. Whitening
     * 30 with smoothing 0 builds the chain and passes 30 to BeautyProcessor.
     */
    public final void applyBeauty() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        smoomthvalue = this.seek_smooth.getProgress();
        whiteskinvalue = this.seek_whiteskin.getProgress();
        if (smoomthvalue == 0 && whiteskinvalue == 0) {
            this.imgbeauty.setImageBitmap(this.originalBitmap);
            return;
        }

        // Build the processing chain, then subscribe the observer that receives the result
        SingleSource task = new ProcessTask(new DoOnSuccessTask(new ObserveOnTask(new Result(new BeautyProcessor(this, whiteskinvalue, 0), 1).subscribeOn(BackgroundSchedulers.IO), MainSchedulers.mainThread(), 0), new BeautyTaskStep(this, 3), 0), new BeautyTaskStep(this, 2), 0);
        // BeautyTaskStep selectors 0 and 1 are the observer's two callbacks; the same object is
        // stored so the next call can cancel it.
        DisposableTask observer = new DisposableTask(new BeautyTaskStep(this, 0), new BeautyTaskStep(this, 1), 0);
        task.subscribe(observer);
        this.subscribe = observer;
        // Held in the bag so onPause and onDestroy can stop it even after subscribe points to a
        // newer run.
        this.disposables.add(this.subscribe);
    }


    @Override
    public final void onBackPressed() {
        // Logs the event and makes the fm_Google_inter_ads call with this screen's tag. It then
        // finishes with RESULT_CANCELED, so the caller receives a cancel result.
        FileManagerApp.firebaseAnalytics.logEvent("Image_Beauty_Act_onBack", new Bundle());
        fm_Google_inter_ads.googleinter_show(this, "Image_Beauty_Act_onBack");
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing on pause stops a chain still running when the screen leaves the foreground.
        this.disposables.clear();
    }


}
