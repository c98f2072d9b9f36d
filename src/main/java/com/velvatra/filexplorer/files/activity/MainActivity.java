package com.velvatra.filexplorer.files.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.velvatra.filexplorer.files.ActivityClickListener;
import com.velvatra.filexplorer.files.AdCallbackListener;
import com.velvatra.filexplorer.files.AppSettings;
import com.velvatra.filexplorer.files.BaseActivity;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.DialogCancelListener2;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.ReviewAndNativeAdListener;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.SwitchClickListener;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Home screen: the category and storage tiles, the Files / Recent / WhatsApp-status tabs at the
 * bottom, a native ad, and the storage, notification and exit dialogs. Every click goes to
 * ActivityClickListener with the id of its branch; the WhatsApp tab goes to SwitchClickListener
 * mode 1.
 */
public final class MainActivity extends BaseActivity {

    /** Notification permission request code, shared with ActivityClickListener branch 20. */
    public static final int NOTIFICATION_REQUEST = 1011;

    public static MainActivity instance;
    /** Tree URI of the WhatsApp status folder, read by the video list (WhatsAppStatusLoadTask). */
    public static Uri fileUri;
    /** Tree URI of the WhatsApp status folder, read by the image list (StatusLoadTask). */
    public static Uri treeUri;

    // Bottom tabs.
    private ImageView imgFiles;
    private ImageView imgRecent;
    private ImageView imgWp;
    private TextView txtFiles;
    private TextView txtRecent;
    private TextView txtWp;

    // Dialogs. pendingDialog and storageDialog are built by SwitchClickListener.
    public Dialog pendingDialog;
    public Dialog rationaleDialog;
    public Dialog requestPermissionDialog;
    public Dialog storageDialog;
    public Dialog permissionDialog;
    public Dialog exitDialog;

    /** Document id of the status folder on primary storage, the picker's starting point. */
    public String waStatusPath = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    public Uri selectedUri;
    /** Opens the folder picker; its result goes to onStatusFolderPicked. */
    public ActivityResultLauncher<Intent> activityLauncher;

    /** Request code of the storage permission requests. */
    public int defaultCount = 1;
    /**
     * -1 means idle. Set to 2 before the fallback settings screen opens; each onResume then moves
     * 2 to 1 and 1 to -1, and the step to -1 clears fm_AppOpenAds.is_showing.
     */
    public int pendingState = -1;
    /** Set when the notification settings page was opened from the permission dialog. */
    public boolean resumedFromSettings = false;

    // Native ad state (AdCallbackListener id 11 and ReviewAndNativeAdListener write these).
    public NativeAd nativeAd;
    /** True once an ad has been delivered. */
    public boolean requestAd;
    /** True while the delivery of a requested ad is awaited. */
    public boolean adLoaded;
    /** True from the request until it fails or the ad is clicked; a second request waits. */
    public boolean adRequested;
    public boolean adLoading;
    /** When set, a clicked ad is not replaced. */
    public boolean nativeAdShown;
    public FrameLayout framelayout;
    public LinearLayout ll_adstext;
    public View adsLayout;

    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;

    public ImageView getImgFiles() {
        return imgFiles;
    }

    public ImageView getImgRecent() {
        return imgRecent;
    }

    public ImageView getImgWp() {
        return imgWp;
    }

    public TextView getTxtFiles() {
        return txtFiles;
    }

    public TextView getTxtRecent() {
        return txtRecent;
    }

    public TextView getTxtWp() {
        return txtWp;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_main);
        instance = this;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ColorUtils.getColor(this, R.color.theme_color));

        // The picker must be registered before the activity is started.
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onStatusFolderPicked);

        // A folder picked in an earlier session is the status folder of both status lists.
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);
        String storedFolder = prefs.getString("file_path_wp", "");
        if (storedFolder != null && storedFolder.length() > 0) {
            fileUri = Uri.parse(storedFolder);
            treeUri = fileUri;
        }

        imgFiles = findViewById(R.id.img_files);
        imgRecent = findViewById(R.id.img_recent);
        imgWp = findViewById(R.id.img_wp);
        txtFiles = findViewById(R.id.txt_files);
        txtRecent = findViewById(R.id.txt_recent);
        txtWp = findViewById(R.id.txt_wp);

        findViewById(R.id.lin_apk).setOnClickListener(new ActivityClickListener(this, 0));
        findViewById(R.id.lin_zip).setOnClickListener(new ActivityClickListener(this, 1));
        findViewById(R.id.lin_favourite).setOnClickListener(new ActivityClickListener(this, 2));
        findViewById(R.id.lin_download).setOnClickListener(new ActivityClickListener(this, 3));
        findViewById(R.id.lin_files).setOnClickListener(new ActivityClickListener(this, 4));
        findViewById(R.id.lin_recent).setOnClickListener(new ActivityClickListener(this, 5));
        findViewById(R.id.lin_internal).setOnClickListener(new ActivityClickListener(this, 6));
        findViewById(R.id.lin_sd_card).setOnClickListener(new ActivityClickListener(this, 7));
        findViewById(R.id.iv_search).setOnClickListener(new ActivityClickListener(this, 8));
        findViewById(R.id.iv_setting).setOnClickListener(new ActivityClickListener(this, 9));
        findViewById(R.id.lin_images).setOnClickListener(new ActivityClickListener(this, 10));
        findViewById(R.id.lin_videos).setOnClickListener(new ActivityClickListener(this, 11));
        findViewById(R.id.lin_audio).setOnClickListener(new ActivityClickListener(this, 12));
        findViewById(R.id.lin_documents).setOnClickListener(new ActivityClickListener(this, 13));
        findViewById(R.id.lin_wp).setOnClickListener(new SwitchClickListener(this, prefs, 1));
        selectFilesTab();

        adsLayout = findViewById(R.id.ads_layout);
        framelayout = findViewById(R.id.framelayout);
        ll_adstext = findViewById(R.id.ll_adstext);
        String adId = AppSettings.homeNativeBannerAdId;
        if (adId != null && adId.length() > 0) {
            adsLayout.setVisibility(View.VISIBLE);
            loadNativeAd(adId);
        } else {
            // No ad unit id came from remote config, so there is nothing to show.
            adsLayout.setVisibility(View.GONE);
        }

        // The review info goes to ReviewAndNativeAdListener, which launches the review flow.
        reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewAndNativeAdListener(this));

        // Reached without storage access (the permission screen's back leads here), storage is
        // asked for first; with it, the notification permission.
        if (!hasAllFilesPermission()) {
            requestStoragePermission();
        } else {
            requestNotificationPermission();
        }
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Act_Main_onCreate");
    }

    @Override
    public final void onResume() {
        super.onResume();
        instance = this;
        // Coming back from a screen opened by a tab, the Files tab is the selected one again.
        selectFilesTab();
        if (resumedFromSettings) {
            resumedFromSettings = false;
            fm_AppOpenAds.is_showing = false;
        }
        // is_showing stays set while one of this screen's dialogs is up.
        if (isShowing(rationaleDialog) || isShowing(requestPermissionDialog)
                || isShowing(permissionDialog) || isShowing(exitDialog)
                || isShowing(pendingDialog) || isShowing(storageDialog)) {
            fm_AppOpenAds.is_showing = true;
        }
        if (pendingState == 2) {
            pendingState = 1;
        } else if (pendingState == 1) {
            pendingState = -1;
            fm_AppOpenAds.is_showing = false;
        }
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Act_Main_onResume");
    }

    /** Back does not leave at once: it opens the exit dialog (rate, cancel, exit). */
    @Override
    public final void onBackPressed() {
        showExitDialog();
    }

    private static boolean isShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /** The same tab state as ActivityClickListener branches 4 and 19. */
    public final void selectFilesTab() {
        imgFiles.setImageResource(R.drawable.f_ic_files_select);
        imgRecent.setImageResource(R.drawable.f_ic_recents_unselect);
        imgWp.setImageResource(R.drawable.f_ic_wp_status_unselect);
        txtFiles.setTextColor(getResources().getColor(R.color.black));
        txtRecent.setTextColor(getResources().getColor(R.color.dark_gry));
        txtWp.setTextColor(getResources().getColor(R.color.dark_gry));
    }

    /**
     * Result of the folder picker opened by ActivityClickListener branch 14. The picked folder's
     * read grant is kept across restarts, the folder is stored under file_path_wp, and the status
     * screen opens on it.
     */
    public final void onStatusFolderPicked(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != RESULT_OK || data == null || data.getData() == null) {
            fm_AppOpenAds.is_showing = false;
            selectFilesTab();
            return;
        }
        Uri uri = data.getData();
        getContentResolver().takePersistableUriPermission(uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        getSharedPreferences(getPackageName(), 0).edit().putString("file_path_wp", uri.toString()).apply();
        selectedUri = uri;
        fileUri = uri;
        treeUri = uri;
        fm_AppOpenAds.is_showing = true;
        startActivity(new Intent(this, Wp_status_Activity.class));
    }

    /**
     * On API 30 and up this is all-files access; below, both storage runtime permissions.
     */
    public final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return ColorUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ColorUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the settings page still has to grant storage: all-files access on API 30 and up,
     * the write permission below.
     */
    public final boolean hasAllFilesPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return ColorUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** The answer arrives in onRequestPermissionsResult under defaultCount. */
    public final void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ColorUtils.requestPermissions(this, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE}, defaultCount);
        } else {
            ColorUtils.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, defaultCount);
        }
    }

    /** Notifications are a runtime permission from API 33 only. */
    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ColorUtils.checkPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ColorUtils.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted.
        if (grantResults.length == 0) {
            return;
        }
        if (requestCode == defaultCount) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.permission_granted), Toast.LENGTH_SHORT).show();
                requestNotificationPermission();
            } else {
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? Manifest.permission.MANAGE_EXTERNAL_STORAGE
                        : Manifest.permission.WRITE_EXTERNAL_STORAGE;
                // With a rationale due, the rationale dialog asks again (branch 15); otherwise
                // only the settings page can grant it (branches 16 and 17).
                if (shouldShowRequestPermissionRationale(permission)) {
                    showRationaleDialog();
                } else {
                    showRequestPermissionDialog();
                }
            }
        } else if (requestCode == NOTIFICATION_REQUEST) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.permission_granted), Toast.LENGTH_SHORT).show();
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // The system no longer asks, so the dialog offers the settings page (branch 20).
                showPermissionDialog();
            }
        }
    }

    /** 101: the app details page (below API 30); 102: the all-files access page (API 30 up). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 || requestCode == 102) {
            if (hasAllFilesPermission()) {
                Toast.makeText(this, getString(R.string.permission_granted), Toast.LENGTH_SHORT).show();
                requestNotificationPermission();
            } else {
                requestStoragePermission();
            }
        }
    }

    /** Shown while the system still gives a rationale; its button is branch 15. */
    public final void showRationaleDialog() {
        rationaleDialog = new Dialog(this, R.style.dialog_theme);
        rationaleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        rationaleDialog.setContentView(R.layout.dialog_required_permission);
        rationaleDialog.setCanceledOnTouchOutside(false);
        rationaleDialog.setCancelable(false);
        rationaleDialog.show();
        fm_AppOpenAds.is_showing = true;
        LinearLayout tvOk = rationaleDialog.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new ActivityClickListener(this, 15));
    }

    /** Close (branch 16) leaves the app; the setting button (branch 17) opens the settings page. */
    public final void showRequestPermissionDialog() {
        requestPermissionDialog = new Dialog(this, R.style.dialog_theme);
        requestPermissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        requestPermissionDialog.setContentView(R.layout.dialog_request_permission);
        requestPermissionDialog.setCanceledOnTouchOutside(false);
        requestPermissionDialog.setCancelable(false);
        requestPermissionDialog.show();
        fm_AppOpenAds.is_showing = true;
        TextView close = requestPermissionDialog.findViewById(R.id.close);
        LinearLayout tvSetting = requestPermissionDialog.findViewById(R.id.tv_setting);
        close.setOnClickListener(new ActivityClickListener(this, 16));
        tvSetting.setOnClickListener(new ActivityClickListener(this, 17));
    }

    /** Notification permission denied for good: settings (branch 20) or close (branch 21). */
    public final void showPermissionDialog() {
        permissionDialog = new Dialog(this);
        permissionDialog.setContentView(R.layout.pemrission_dialog);
        permissionDialog.getWindow().setGravity(Gravity.CENTER);
        permissionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setCancelable(false);
        permissionDialog.show();
        fm_AppOpenAds.is_showing = true;
        permissionDialog.findViewById(R.id.txt_setting_per).setOnClickListener(new ActivityClickListener(this, 20));
        permissionDialog.findViewById(R.id.close).setOnClickListener(new ActivityClickListener(this, 21));
    }

    /**
     * The stars set AppSettings.rateCount, which picks the toast of the rate button (branch 22);
     * cancel is branch 23 and exit branch 24.
     */
    public final void showExitDialog() {
        exitDialog = new Dialog(this, R.style.dialog_theme);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        exitDialog.setContentView(R.layout.dialog_exit);
        exitDialog.setCancelable(true);
        exitDialog.setOnCancelListener(new DialogCancelListener2(7));
        RatingBar ratingBar = exitDialog.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> AppSettings.rateCount = (int) rating);
        exitDialog.findViewById(R.id.lin_rate).setOnClickListener(new ActivityClickListener(this, 22));
        exitDialog.findViewById(R.id.lin_cancel).setOnClickListener(new ActivityClickListener(this, 23));
        exitDialog.findViewById(R.id.lin_exit).setOnClickListener(new ActivityClickListener(this, 24));
        fm_AppOpenAds.is_showing = true;
        exitDialog.show();
    }

    /**
     * One request at a time: a second call waits until the first fails or its ad is clicked
     * (AdCallbackListener id 11 clears adRequested then).
     */
    public final void loadNativeAd(String adId) {
        if (adRequested) {
            return;
        }
        adRequested = true;
        adLoading = true;
        adLoaded = true;
        ReviewAndNativeAdListener listener = new ReviewAndNativeAdListener(this);
        AdLoader adLoader = new AdLoader.Builder(this, adId)
                .forNativeAd(listener)
                .withAdListener(new AdCallbackListener(this, 11))
                .build();
        Bundle extras = new Bundle();
        // The content rating cap goes to AdMob as network extras, as on the other screens.
        extras.putString("max_ad_content_rating", AppSettings.maxAdContentRating);
        adLoader.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build());
    }
}
