/*
 * Runs the splash screen: onCreate resets a set of static ad and config flags, reads the
 * first-launch preference, then calls scheduleNavigation, which builds a fresh update dialog,
 * starts remote config and (unless disabled) interstitial loading, and posts a DispatchRunnable2
 * after splashDelayMs. onPause dismisses that dialog if it is showing, marks the screen paused and
 * removes the pending runnable. onResume then reposts it, or reruns scheduleNavigation. The static
 * instance set in onCreate is the context loadNativeAd passes to AdLoader, so loadNativeAd needs
 * onCreate to have run first.
 */
package com.velvatra.filexplorer.files.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.ads.Firebase_Remort.RemoteConfigManager;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads;
import com.velvatra.filexplorer.files.AppConstants;
import com.velvatra.filexplorer.files.ActionHost;
import com.velvatra.filexplorer.files.DispatchRunnable2;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.NativeAdLoadListener;
import com.velvatra.filexplorer.files.AppOpenAdListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.util.Objects;

public class Splash_Activity extends ActionHost {
    public static boolean splashLoaded = false;
    public static boolean isFirstLaunch = true;
    /**
     * Set in every onCreate and never cleared here; loadNativeAd builds its AdLoader with it, so
     * it is null until the first onCreate.
     */
    public static Splash_Activity instance;
    public final int splashDelayMs = 3000;
    public Handler delayHandler;
    public DispatchRunnable2 navigateTask;

    /**
     * Static so it survives across instances; onCreate resets it to false, so the onResume that
     * follows creation does not post a second runnable.
     */
    public static boolean paused = false;
    public ImageView logoView;
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics,"Splash_Act_OnBack");
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_splash);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ColorUtils.getColor(this, R.color.Splah_color));
        // These statics are reset on every splash creation, so interstitial limits, gap and
        // counters always restart from the same fixed values each launch.
        fm_AppOpenAds.is_showing = true;
        paused = false;
        // Cleared here so onResume takes the full scheduleNavigation path until other code sets it
        // again.
        RemoteConfigManager.isloaded_adsid = false;
        splashLoaded = false;
        AppConstants.isSplashShowing = true;
        instance = this;
        AppConstants.fromExternalIntent = false;
        fm_Google_inter_ads.ginter_max_inter_ads_show = 2;
        fm_Google_inter_ads.ginter_gapbetweentwointer = 2;
        fm_Google_inter_ads.ginter_CountDownTimer = 40000;
        fm_Google_inter_ads.Origional_ads_show = 0;
        fm_Google_inter_ads.firsttime = false;
        TextView textView = (TextView) findViewById(R.id.tv_title);
        ImageView imageView = (ImageView) findViewById(R.id.img_logo);
        logoView = imageView;
        // The default of true applies when the key has never been written, i.e. on a first launch.
        isFirstLaunch = getSharedPreferences("pref_first_filemanager_app", Context.MODE_PRIVATE).getBoolean("first_timeeee_filemanage_lang", true);
        scheduleNavigation(splashDelayMs);
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics,"Splash_Act_onCreate");
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics,"Splash_Act_OnDestroy");
    }
    @Override
    public final void onPause() {
        super.onPause();
        Objects.toString(delayHandler);
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics,"Splash_Act_onPause");
        Dialog dialog = RemoteConfigManager.updateAppDialog;
        // Static dialog may belong to an earlier scheduleNavigation call; it is dismissed only if
        // it exists and is showing.
        if (dialog != null && dialog.isShowing()) {
            RemoteConfigManager.updateAppDialog.dismiss();
        }
        paused = true;
        // Removes the pending runnable so it cannot fire while paused; onResume posts it again.
        if (delayHandler != null && navigateTask != null) {
            delayHandler.removeCallbacks(navigateTask);
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics,"Splash_Act_onResume");
        if (paused) {
            paused = false;
            // Fast path reuses the existing handler and runnable with a fixed 3000 ms; otherwise
            // the whole setup runs again, including remote config and interstitial loading.
            if (RemoteConfigManager.isloaded_adsid && (delayHandler != null) && (navigateTask != null)) {
                delayHandler.postDelayed(navigateTask, 3000);
            } else {
                scheduleNavigation(splashDelayMs);
            }
        }
    }

    public final void scheduleNavigation(int delayMs) {
        // A new dialog is created on each call and replaces whatever the static field held before.
        RemoteConfigManager.updateAppDialog = new Dialog(this);

        RemoteConfigManager.RemoteConfigManager(this);
        if (!AppConstants.interstitialDisabled) {
            fm_Google_inter_ads.GoogleIntrestial(this);

        }
        // A new handler and runnable per call; onPause only cancels the ones stored last.
        delayHandler = new Handler();
        navigateTask = new DispatchRunnable2(this, 4);
        delayHandler.postDelayed(navigateTask, delayMs);
    }

    public static void loadNativeAd(String adId) {
        // Both flags are set before the request is sent, so a repeat call returns at once until
        // something clears them, and at most one load is in flight.
        if (AppConstants.nativeAdLoading || AppConstants.nativeAdRequested) {
            return;
        }
        AppConstants.nativeAdRequested = true;
        AppConstants.nativeAdLoading = true;
        AdLoader adLoader = new AdLoader.Builder(instance, adId)
                .forNativeAd(new NativeAdLoadListener())
                .withAdListener(new AppOpenAdListener())
                .build();

        Bundle bundle = new Bundle();
        // The content rating travels to AdMob as network extras on the request itself.
        bundle.putString("max_ad_content_rating", AppConstants.maxAdContentRating);
        adLoader.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                .build());
    }



}
