/*
 * Opens a pager over status images at an index taken from the intent, and lets the shown entry be
 * saved or sent on. Click listeners built with this activity trigger the work. copyAndShare copies
 * files and saveImage writes a bitmap into MediaStore Downloads. Both then consult the
 * shareRequested and whatsappRequested flags to decide whether to open a send chooser, clearing
 * each flag as it is used. Before a chooser starts, fm_AppOpenAds.is_showing is set true, and
 * onResume later sets it from AppSettings.skipAppOpenAd.
 */
package com.velvatra.filexplorer.files.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.velvatra.filexplorer.files.AppSettings;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.ActionClickListener2;
import com.velvatra.filexplorer.files.BaseActivity;
import com.velvatra.filexplorer.files.DisplayImageAdapter;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.PageChangeListener3;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.ShareClickListener;
import com.velvatra.filexplorer.files.ToastRunnable2;
import com.velvatra.filexplorer.files.WpImageFragment;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Pages through the static list WpImageFragment.statusList and lets the shown status be saved or
 * sent. The adapter, the start page and both share paths all read that one list, so it must stay
 * filled and unchanged while this screen is open.
 */
public class Wp_image_Activity extends BaseActivity {
    public ImageView backButton, playButton;
    public ViewPager viewPager;

    public LinearLayout downloadLayout, shareLayout, whatsappLayout;
    /**
     * Index from the intent extra, used for the first page and for the entry handed to the share
     * listeners.
     */
    public int position;
    public DisplayImageAdapter adapter;
    /**
     * Starts equal to position; saveImage reads the list entry at this index in its WhatsApp
     * branch, so it must stay within the list.
     */
    public int                  currentPosition = 0;
    public TextView             nameText;

    /**
     * Read and cleared by copyAndShare and saveImage; when true, the next completed copy or save
     * opens a general send chooser.
     */
    public boolean shareRequested = false;
    /**
     * Same as shareRequested, but the chooser targets WhatsApp only, after checking that WhatsApp
     * is installed.
     */
    public boolean whatsappRequested = false;


    @Override
    public final void onBackPressed() {
        // The activity finishes first, then the interstitial show is requested and the back press
        // is logged.
        super.onBackPressed();
        fm_Google_inter_ads.googleinter_show(this,"wp_image_Act_onBack");
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Wp_img_Act_onbackpress");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wp_image);
      FileManagerApp.applySavedLanguage(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        fm_Google_inter_ads.googleinter_show(this,"wp_image_Act_onCreate");
        Window window = getWindow();
        // Clearing translucent status and drawing system bar backgrounds is what lets the black
        // status bar colour set above be drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        backButton = (ImageView) findViewById(R.id.img_back);
        viewPager = (ViewPager) findViewById(R.id.wp_vpPager);
        downloadLayout = (LinearLayout) findViewById(R.id.llin_download);
        shareLayout = (LinearLayout) findViewById(R.id.llin_share);
        whatsappLayout = (LinearLayout) findViewById(R.id.lin_wpp);
        playButton = (ImageView) findViewById(R.id.img_play_wp);
        nameText = findViewById(R.id.txt_name);


        backButton.setOnClickListener(new ActionClickListener2(this, 0));

        Intent intent = getIntent();

        // Defaults to 0 when the extra is absent. The get below throws on an empty list or an
        // index past its end, so this screen may only be opened with a valid index into WpImageFragment.statusList.
        position = intent.getIntExtra("positionnn", 0);
        intent.getStringExtra("image");
        intent.getStringExtra("type");
        intent.getStringExtra("atype");
        currentPosition = position;
        // Throws before any listener is attached if the index is out of range, so the screen never
        // reaches a half-set-up state.
        Wp_Status_Pojo list_imgs = WpImageFragment.statusList.get(position);
        nameText.setText(list_imgs.getWp_file_name());

        // Path where a saved copy of this status would sit, built from the save folder and the
        // status file name.
        File file =
                new File(AppSettings.saveDirectory + "/" + list_imgs.getWp_file_name());
        // The list is created lazily so the contains check below cannot hit a null list.
        if (AppSettings.imagePaths == null) {
            AppSettings.imagePaths = new ArrayList<>();
        }
        // The download row is only ever made visible here, never hidden, so otherwise it keeps
        // whatever visibility the layout gives it.
        if (AppSettings.imagePaths.contains(file.getAbsolutePath())) {
            downloadLayout.setVisibility(View.VISIBLE);
        }
        adapter = new DisplayImageAdapter(Wp_image_Activity.this,
                WpImageFragment.statusList);
        viewPager.setAdapter(adapter);
        // The page is chosen after the adapter is set, because the pager can only move to an item
        // its adapter provides.
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new PageChangeListener3(Wp_image_Activity.this, 2));


        // Both share listeners get the entry at the starting index, captured once here. Paging
        // later does not change which object they hold.
        whatsappLayout.setOnClickListener(new ShareClickListener(this, list_imgs, 0));
        downloadLayout.setOnClickListener(new ActionClickListener2(this, 1));

        shareLayout.setOnClickListener(new ShareClickListener(this, list_imgs, 1));
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics,"Wp_img_Act_onCreate");
    }


    /**
     * Copies the file or folder at str into the folder str2 under the same name. For example, str
     * "/a/x.jpg" with str2 "/d" gives "/d/x.jpg". For each copied file it then asks the media
     * scanner to index it and opens any pending share chooser. A folder is walked recursively,
     * child by child, into a same-named subfolder of str2. Because each flag is cleared on first
     * use, only the first file copied from a folder triggers a chooser.
     */
    public final void copyAndShare(String str, String str2) {

        int len;
        // A missing source produces only the toast in the else branch; nothing is copied.
        if (new File(str).exists()) {
            try {
                File file = new File(str);
                File file2 = new File(str2, file.getName());

                if (file.isDirectory()) {
                    // copy the folder's content recursively
                    for (String file3 : file.list()) {
                        // If list() returns null, the loop throws and the outer catch prints the
                        // exception, so the copy stops there.
                        copyAndShare(new File(file, file3).getPath(), file2.getPath());
                    }
                } else {
                    // copyFile rethrows its failures unchecked; the catch below prints them, which
                    // skips the scan and share steps for that file.
                    copyFile(file, file2);
                    try {
                        // The scan broadcast and the app's own scanner both run so the new copy
                        // shows up in media listings.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
                        AppSettings.mediaScanner.d(this, file2.getAbsolutePath());
                        if (whatsappRequested) {
                            fm_AppOpenAds.is_showing = true;
                            whatsappRequested = false;
                            len = 0;
                            Context applicationContext = getApplicationContext();
                            try {
                                // getApplicationInfo throws NameNotFoundException when the package
                                // is absent, so len ends up 1 only if WhatsApp is installed.
                                applicationContext.getPackageManager().getApplicationInfo("com.whatsapp", 0);
                                len = 1;
                            } catch (PackageManager.NameNotFoundException unused) {
                            }
                            if (len != 0) {
                                // The authority must match the FileProvider declared for this
                                // package as package name plus ".provider", or getUriForFile
                                // throws and the catch below swallows it.
                                Uri        fromFile = FileProvider.getUriForFile(this, getPackageName() + ".provider", file2);
                                Intent     intent   = new Intent("android.intent.action.SEND");
                                intent.setType("image/*");
                                intent.setPackage("com.whatsapp");
                                intent.putExtra("android.intent.extra.SUBJECT", AppSettings.shareSubject);
                                intent.putExtra("android.intent.extra.STREAM", fromFile);
                                startActivity(Intent.createChooser(intent, "Share Image"));
                            } else {
                                Toast.makeText(this, getString(R.string.toast_wp_not), Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (shareRequested) {
                            fm_AppOpenAds.is_showing = true;
                            shareRequested = false;
                            Uri        fromFile  = FileProvider.getUriForFile(this, getPackageName() + ".provider", file2);
                            Intent     newIntent = new Intent("android.intent.action.SEND");
                            newIntent.setType("image/*");
                            newIntent.putExtra("android.intent.extra.SUBJECT", AppSettings.shareSubject);
                            newIntent.putExtra("android.intent.extra.STREAM", fromFile);
                            newIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.share_msg) + "https://play.google.com/store/apps/details?id=" + getPackageName());
                            startActivity(Intent.createChooser(newIntent, "Share Image"));
                        }
                        // Runs after each copied file, whether or not a share happened, so the
                        // pager redraws with the new state.
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            // the status file no longer exists
            Toast.makeText(this, getResources().getString(R.string.status_not_toast), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The skip flag is used once: one resume marks the ad as showing and clears the flag, and
        // the next resume resets is_showing to false.
        if (AppSettings.skipAppOpenAd) {
            fm_AppOpenAds.is_showing = true;
            AppSettings.skipAppOpenAd = false;
        } else {
            fm_AppOpenAds.is_showing = false;
        }
    }

    /**
     * Overwrites file2 with the bytes of file, creating missing parent folders and the target
     * first. A failure to create the target leaves as an unchecked exception, and so does any
     * failure during the copy itself.
     */
    public final void copyFile(File file, File file2) {
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        if (!file2.exists()) {
            try {
                file2.createNewFile();
            } catch (IOException e) {
                // passed on unchecked so the caller handles it
                throw sneakyThrow(e);
            }
        }
        try {
            // The input channel is closed on both the normal and the failing path. The output
            // channel is closed in its own finally, before the input channel.
            FileChannel channel = new FileInputStream(file).getChannel();
            try {
                FileChannel fileChannel = new FileOutputStream(file2).getChannel();
                try {
                    // FileOutputStream truncates the target on open, so the copy replaces any
                    // older content rather than merging with it. transferFrom then writes up to
                    // channel.size() bytes starting at offset 0.
                    fileChannel.transferFrom(channel, (long) 0, channel.size());
                    boolean imageSaved = AppSettings.imageSaved;
                    // A toast appears for every file copied, so copying a folder of n files shows
                    // n toasts.
                    Toast.makeText(this, getResources().getString(R.string.toast_image_save), Toast.LENGTH_SHORT).show();
                } finally {
                    fileChannel.close();
                }
                channel.close();
            } catch (Throwable th) {
                channel.close();
                throw th;
            }
        } catch (Throwable th) {
            // Any checked exception from opening, copying or closing is rethrown unchanged but
            // undeclared.
            throw sneakyThrow(th);
        }
    }

    /**
     * The cast to T is erased at run time, which lets a checked exception be thrown without a
     * throws clause. It never returns; the RuntimeException return type only lets callers write
     * "throw sneakyThrow(e)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Writes the bitmap as a PNG named fileName into MediaStore Downloads under
     * AppSettings.relativePath, then toasts, scans and runs any pending share. A null bitmap
     * returns at once with no toast. Toasts and the adapter refresh are posted to the main looper,
     * so they run on the main thread whichever thread calls this.
     */
    public final void saveImage(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return;
        }
        // The scan and share steps below build the path saveDirectory/fileName, so they only reach
        // the written image when that matches where relativePath places it.
        File saveDirectory=AppSettings.saveDirectory;
        if (!saveDirectory.exists()) {
            saveDirectory.mkdirs();
        }
        try {
            try {
                ContentResolver resolver = context.getContentResolver();
                ContentValues   values   = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, AppSettings.relativePath);
                // The MediaStore.Downloads collection exists only from Android 10 on; on older
                // systems this line throws and the outer catch shows the error toast.
                OutputStream fos = resolver.openOutputStream(resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values));
                try {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(new ToastRunnable2(this, 0));
                // An I/O failure returns right after its toast, so neither the scan nor any share
                // runs and both flags stay set.
                return;
            }
            new Handler(Looper.getMainLooper()).post(new ToastRunnable2(this, 1));
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(saveDirectory + "/" + fileName))));
            AppSettings.mediaScanner.d(this, saveDirectory + "/" + fileName);
            if (shareRequested) {
                fm_AppOpenAds.is_showing = true;
                shareRequested = false;
                File file = new File(saveDirectory + "/" + fileName);
                // A general share only starts if the file is found at the built path; otherwise
                // the flag is still cleared and nothing opens.
                if (file.exists()) {
                    Intent     intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.SUBJECT", AppSettings.shareSubject);
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, getPackageName() + ".provider", file));
                    intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.share_msg) + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(intent, "Share Image"));
                }
            }
            if (whatsappRequested) {
                fm_AppOpenAds.is_showing = true;
                whatsappRequested = false;
                Context applicationContext = getApplicationContext();
                int len                    = 0;
                try {
                    applicationContext.getPackageManager().getApplicationInfo("com.whatsapp", 0);
                    len = 1;
                }
                catch (PackageManager.NameNotFoundException unused) {
                }
                if (len != 0) {
                    // Reads the entry at currentPosition. An out-of-range index throws here and
                    // lands in the outer catch, which shows the generic error toast.
                    Wp_Status_Pojo  wp_status_pojo = WpImageFragment.statusList.get(currentPosition);
                    File     file2         = new File(saveDirectory + "/" + fileName);
                    Uri             file_uri = FileProvider.getUriForFile(this, getPackageName()+".provider", file2);
                    Intent          intent   = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.setPackage("com.whatsapp");
                    intent.putExtra("android.intent.extra.SUBJECT", AppSettings.shareSubject);
                    intent.putExtra("android.intent.extra.STREAM", file_uri);
                    startActivity(Intent.createChooser(intent, "Share Image"));
                }
                else {
                    Toast.makeText(this, getString(R.string.toast_wp_not), Toast.LENGTH_SHORT).show();
                }
            }
            // The adapter refresh is also posted to the main thread, after any chooser has been
            // started.
            new Handler(Looper.getMainLooper()).post(adapter::notifyDataSetChanged);
        }
        catch (Exception e2) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable2(this, 2));
            e2.printStackTrace();
        }
    }

}
