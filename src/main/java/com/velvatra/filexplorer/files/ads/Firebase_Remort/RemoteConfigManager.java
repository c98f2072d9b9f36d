/*
 * Fetches remote configuration, activates it and copies non-empty values into static ad-unit ids,
 * interstitial pacing settings and app flags held by AppConstants and fm_Google_inter_ads. The
 * RemoteConfigManager method starts a one-second handler timer, then builds a task chain: apply a
 * zero fetch interval, fetch over the cached config, activate, and handle the result on the
 * activity. On success, the result handler may open a non-cancelable update dialog that sends the
 * user to the store link, and may start the language-screen native ad. Everything is shared
 * through static fields, so that method must run before the dialog or store helpers, which read
 * its saved activity.
 */
package com.velvatra.filexplorer.files.ads.Firebase_Remort;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.WindowManager;

import com.velvatra.filexplorer.files.ActivateCallable;
import com.velvatra.filexplorer.files.AppConstants;
import com.velvatra.filexplorer.files.ComponentContainer;
import com.velvatra.filexplorer.files.ConfigFetchCallable;
import com.velvatra.filexplorer.files.ConfigFetcher;
import com.velvatra.filexplorer.files.ConfigSettingsCallable;
import com.velvatra.filexplorer.files.ConfigValueReader;
import com.velvatra.filexplorer.files.DirectExecutor;
import com.velvatra.filexplorer.files.FetchSettings;
import com.velvatra.filexplorer.files.FetchStore;
import com.velvatra.filexplorer.files.FetchType;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.ResultProvider;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.SuccessHandler;
import com.velvatra.filexplorer.files.activity.Splash_Activity;
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Locale;

public class RemoteConfigManager {
/**
 * Activity passed to the latest RemoteConfigManager call; the completion listener, the update
 * dialog and gotoPlayStore all use it, so it must be set before any of them runs.
 */
public static Activity context;
/**
 * Reused across openAppUpdateDialog calls while it is still owned by the current activity.
 */
public  static Dialog updateAppDialog;

/**
 * Config instance from the default component container; assigned on every RemoteConfigManager call
 * and read again inside the completion listener.
 */
public static ConfigValueReader mFirebaseRemoteConfig;


/**
 * The current timer tick; starttime replaces it and stoptime cancels it through this reference.
 */
public static Runnable adsrunnable;
public static int seconds_moreads;
/**
 * Elapsed whole seconds since starttime, included in the success and failure analytics event
 * names.
 */
public static int seconds;
/**
 * Ticks only increment seconds while this is true; stoptime clears it and RemoteConfigManager sets
 * it again before restarting the timer.
 */
public static boolean running = true;

/**
 * Built with the no-argument constructor, so it posts to the looper of the thread that first
 * initializes this class.
 */
public static final android.os.Handler adshandler = new android.os.Handler();


 public static boolean isloaded_adsid=false;

/**
 * Starts the timer, then issues the fetch and activate chain; the method returns at once and the
 * work completes in the listener.
 */
public static void RemoteConfigManager(Activity context) {

    StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "remort_data_loadstart");
    // Must be reset before starttime, since a previous stoptime leaves it false and the new ticks
    // would otherwise never count.
    running=true;
   starttime();
    // Saved before the chain is built because the listener is registered against this activity and
    // reads this field when the result arrives.
    RemoteConfigManager.context = context;

    mFirebaseRemoteConfig = ((ResultProvider) ComponentContainer.getDefault().get(ResultProvider.class)).getRemoteConfig();

    // Fetch on every start: minimum fetch interval of zero seconds
    FetchSettings settingsBuilder = new FetchSettings();
    // A zero interval lets every call fetch from the server instead of serving a cached result
    // that is still inside the interval.
    settingsBuilder.minimumFetchIntervalInSeconds = 0L;
    FetchSettings configFetchSettings = new FetchSettings(settingsBuilder);

    ConfigValueReader remoteConfig = mFirebaseRemoteConfig;
    // Applies the settings asynchronously on the config executor; the returned task is not
    // awaited.
    Tasks.call(remoteConfig.executor, new ConfigSettingsCallable(remoteConfig, configFetchSettings));

    ConfigValueReader fetchConfig = mFirebaseRemoteConfig;
    ConfigFetcher configFetcher = fetchConfig.configSource;
    FetchStore fetchStore = configFetcher.fetchStore;
    // Reads the interval currently stored in the fetch store's preferences, falling back to the
    // fetcher's default constant when none is stored.
    long minimumFetchInterval = fetchStore.prefs.getLong("minimum_fetch_interval_in_seconds",
            ConfigFetcher.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
    // Copied so that adding the fetch-type header leaves the fetcher's own custom headers
    // unchanged.
    HashMap headers = new HashMap<>(configFetcher.customHeaders);
    headers.put("X-Firebase-RC-Fetch-Type", FetchType.BASE.getValue() + "/1");
    // The fetch callable runs as a continuation of the cached-config task, so the fetch starts
    // only after the cache read completes.
    Task cachedConfigTask = configFetcher.fetchedConfigsCache.get();
    ConfigFetchCallable fetchCallable = new ConfigFetchCallable(configFetcher, minimumFetchInterval, headers);
    Task fetchTask = cachedConfigTask.continueWithTask(configFetcher.fetchExecutor, fetchCallable)
            .onSuccessTask(DirectExecutor.INSTANCE, new SuccessHandler(26));
    // Activation only runs if the fetch chain succeeded; a failed fetch skips it and reaches the
    // listener as an unsuccessful task.
    ActivateCallable activateCallable = new ActivateCallable(fetchConfig);

    // Registering the listener with the activity scopes it to that activity's lifecycle rather
    // than keeping it for the life of the process.
    fetchTask
            .onSuccessTask(fetchConfig.executor, activateCallable)
            .addOnCompleteListener(RemoteConfigManager.context, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {

                    // The task fails if any step of the chain failed; the Boolean result reports
                    // whether activation changed the active values.
                    if (task.isSuccessful()) {
                        boolean updated = task.getResult();
                        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "remort_data_success");
                        // The timer is still running here, so the elapsed seconds are appended to
                        // the event name, for example remort_data_successtime12 after twelve
                        // ticks.
                        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "remort_data_successtime" + seconds);
                        if (updated) {
                            FileManagerApp.firebaseAnalytics.logEvent("remort_data_updated_true", new Bundle());

                        } else {

                            FileManagerApp.firebaseAnalytics.logEvent("remort_data_updated_false", new Bundle());
                        }


                        // Each key is read from the active config after activation; keys with no
                        // value come back as empty strings and are skipped below.
                        String APPOPENADS = mFirebaseRemoteConfig.getString("APPOPENADS");
                        String google_native_banner_home = mFirebaseRemoteConfig.getString("google_native_banner_home");
                        String google_native_banner_lange = mFirebaseRemoteConfig.getString("google_native_banner_lange");
                        String GOOGLE_INSTER = mFirebaseRemoteConfig.getString("GOOGLE_INSTER");

                        String GOOGLE_BANNER_PHOTO = mFirebaseRemoteConfig.getString("GOOGLE_BANNER_PHOTO");
                        String GOOGLE_BANNER_FAV = mFirebaseRemoteConfig.getString("GOOGLE_BANNER_FAV");
                        String GOOGLE_BANNER_STORAGE = mFirebaseRemoteConfig.getString("GOOGLE_BANNER_STORAGE");
                        String GOOGLE_BANNER_VIDEO = mFirebaseRemoteConfig.getString("GOOGLE_BANNER_VIDEO");
                        String GOOGLE_BANNER_DOC = mFirebaseRemoteConfig.getString("GOOGLE_BANNER_DOC");
                        String GOOGLE_BANNER_RECENT = mFirebaseRemoteConfig.getString("GOOGLE_BANNER_RECENT");
                        String GOOGLE_BANNER_SEARCH = mFirebaseRemoteConfig.getString("GOOGLE_BANNER_SEARCH");
                        String GOOGLE_BANNER_APK = mFirebaseRemoteConfig.getString("GOOGLE_BANNER_APK");
                        String GOOGLE_BANNER_ZIP = mFirebaseRemoteConfig.getString("GOOGLE_BANNER_ZIP");
                        String GOOGLE_BANNER_OPEN_ZIP = mFirebaseRemoteConfig.getString("GOOGLE_BANNER_OPEN_ZIP");
                        String GOOGLE_BANNER_AUDIO = mFirebaseRemoteConfig.getString("GOOGLE_BANNER_AUDIO");

                        // These three are parsed as integers below, so a non-numeric value throws
                        // NumberFormatException inside this listener and stops the remaining
                        // steps.
                        String ginter_max_inter_ads_show = mFirebaseRemoteConfig.getString("ginter_max_inter_ads_show");
                        String ginter_gapbetweentwointer = mFirebaseRemoteConfig.getString("ginter_gapbetweentwointer");
                        String ginter_CountDownTimer = mFirebaseRemoteConfig.getString("ginter_CountDownTimer");

                        String firsttime = mFirebaseRemoteConfig.getString("firsttime");

                        String online_splash_appopen = mFirebaseRemoteConfig.getString("online_splash_appopen");
                        String Splash_appopn_show = mFirebaseRemoteConfig.getString("Splash_appopn_show");

                        String is_lang_native_show = mFirebaseRemoteConfig.getString("is_lang_native_show");


                        String updatenow = mFirebaseRemoteConfig.getString("updatenow");

                        String playstorelink = mFirebaseRemoteConfig.getString("playstore_link");
                        String max_ad_content_rating = mFirebaseRemoteConfig.getString("max_ad_content_rating");



                        // matches with an empty pattern is true only for an empty string, so each
                        // check lets only a non-empty remote value replace the value already held
                        // in the static field.
                        if (!APPOPENADS.matches("")) {
                            AppConstants.appOpenAdId = APPOPENADS;
                        }
                        if (!GOOGLE_INSTER.matches("")) {
                            AppConstants.interstitialAdId = GOOGLE_INSTER;
                        }
                        if (!GOOGLE_BANNER_PHOTO.matches("")) {
                            AppConstants.bannerAdId = GOOGLE_BANNER_PHOTO;
                        }
                        if (!GOOGLE_BANNER_FAV.matches("")) {
                            AppConstants.favBannerAdId = GOOGLE_BANNER_FAV;
                        }
                        if (!GOOGLE_BANNER_STORAGE.matches("")) {
                            AppConstants.storageBannerAdId = GOOGLE_BANNER_STORAGE;
                        }
                        if (!GOOGLE_BANNER_VIDEO.matches("")) {
                            AppConstants.videoBannerAdId = GOOGLE_BANNER_VIDEO;
                        }
                        if (!GOOGLE_BANNER_DOC.matches("")) {
                            AppConstants.docBannerAdId = GOOGLE_BANNER_DOC;
                        }
                        if (!GOOGLE_BANNER_RECENT.matches("")) {
                            AppConstants.recentBannerAdId = GOOGLE_BANNER_RECENT;
                        }
                        if (!GOOGLE_BANNER_SEARCH.matches("")) {
                            AppConstants.searchBannerAdId = GOOGLE_BANNER_SEARCH;
                        }
                        if (!GOOGLE_BANNER_APK.matches("")) {
                            AppConstants.apkBannerAdId = GOOGLE_BANNER_APK;
                        }
                        if (!GOOGLE_BANNER_ZIP.matches("")) {
                            AppConstants.zipBannerAdId = GOOGLE_BANNER_ZIP;
                        }
                        if (!GOOGLE_BANNER_OPEN_ZIP.matches("")) {
                            AppConstants.openZipBannerAdId = GOOGLE_BANNER_OPEN_ZIP;
                        }
                        if (!GOOGLE_BANNER_AUDIO.matches("")) {
                            AppConstants.audioBannerAdId = GOOGLE_BANNER_AUDIO;
                        }
                        if (!google_native_banner_home.matches("")) {
                            AppConstants.homeNativeBannerAdId = google_native_banner_home;
                        }
                        if (!google_native_banner_lange.matches("")) {
                            AppConstants.langNativeBannerAdId = google_native_banner_lange;
                        }

                        if (!ginter_max_inter_ads_show.matches("")) {
                            fm_Google_inter_ads.ginter_max_inter_ads_show = Integer.parseInt(ginter_max_inter_ads_show);
                        }
                        if (!ginter_gapbetweentwointer.matches("")) {
                            fm_Google_inter_ads.ginter_gapbetweentwointer = Integer.parseInt(ginter_gapbetweentwointer);
                        }
                        if (!ginter_CountDownTimer.matches("")) {
                            fm_Google_inter_ads.ginter_CountDownTimer = Integer.parseInt(ginter_CountDownTimer);
                        }
                        // Boolean.parseBoolean returns true only for "true" in any letter case;
                        // any other non-empty text sets false.
                        if (!firsttime.matches("")) {
                            fm_Google_inter_ads.firsttime = Boolean.parseBoolean(firsttime);
                        }

                        if (!online_splash_appopen.matches("")) {
                            boolean showSplashAppOpen = AppConstants.showSplashAppOpen;
                        }
                        if (!Splash_appopn_show.matches("")) {
                            boolean showSplashAppOpen = AppConstants.showSplashAppOpen;
                        }


                        // Stored as text; the update check further down compares the local value
                        // with "yes" directly.
                        if (!updatenow.matches("")) {
                            AppConstants.forceUpdate = updatenow;
                        }

                        if (!is_lang_native_show.matches("")) {
                            AppConstants.langNativeShow = is_lang_native_show;
                        }

                        if (!playstorelink.matches("")) {
                            AppConstants.playStoreLink = playstorelink;
                        }
                        if (!max_ad_content_rating.matches("")) {
                            AppConstants.maxAdContentRating = max_ad_content_rating;
                        }

                        // Stopped only after every value is applied, so the timer covers the fetch
                        // and the parsing.
                        stoptime();
SharedPreferences.Editor editor;
                        // Remember that the remote config has been loaded once

                        AppConstants appConstants = AppConstants.instance;
                        Activity activity = RemoteConfigManager.context;
                        if (appConstants.defaultPrefs == null) {
                            appConstants.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
                        }

                        // The flag is written at most once: on the first successful load it is
                        // false, and later loads see true and skip the write.
                        boolean SHEET_OPEN = appConstants.defaultPrefs.getBoolean("firsttime_load", false);
                        if (!SHEET_OPEN) {
                             appConstants = AppConstants.instance;
                             activity = RemoteConfigManager.context;
                            // The preferences are loaded lazily; this repeats the null check in
                            // case the shared instance still lacks them.
                            if (appConstants.defaultPrefs == null) {
                                appConstants.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
                            }
                             editor =  appConstants.defaultPrefs.edit();
                            editor.putBoolean("firsttime_load", true);
                            // commit writes synchronously on the calling thread and returns only
                            // after the write finishes.
                            editor.commit();
                        }



                        // The dialog opens only when the fetched flag is "yes", the activity is
                        // not finishing, and the splash screen has not already reported itself
                        // loaded.
                        if (updatenow.equals("yes") && !RemoteConfigManager.context.isFinishing())
                            if (!Splash_Activity.splashLoaded) {
                                openAppUpdateDialog();
                            }
// Uses the static field, so when the remote value is empty the previous value of langNativeShow
// decides; the ad is only loaded on a first launch.
if (AppConstants.langNativeShow.equals("yes")) {
                            if (Splash_Activity.isFirstLaunch) {
                                Splash_Activity.loadNativeAd(AppConstants.langNativeBannerAdId);
                            }
                        }







                    } else {

                        // A failed chain also stops the timer, so the failure event records how
                        // many seconds passed before the error.
                        stoptime();
                        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "remort_data_failed");
                        // The name includes a space before the count, for example
                        // "remort_data_failedtime 5".
                        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "remort_data_failedtime " + seconds);

                    }

                }

            });
}

    /**
     * Opens AppConstants.playStoreLink using the saved activity; it needs RemoteConfigManager to
     * have stored a context first.
     */
    public static void gotoPlayStore() {

        try {
            // ACTION_VIEW lets the system pick any app that handles the link; if no app does,
            // startActivity throws and the catch branch runs.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(AppConstants.playStoreLink));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            Uri uri = Uri.parse(AppConstants.playStoreLink);
            // The fallback forces a browser through a main selector intent; if this also fails,
            // the exception leaves the method.
            Intent goToMarket = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
            goToMarket.setData(uri);
            context.startActivity(goToMarket);


        }

    }


    // Update Dialog

    public static void openAppUpdateDialog() {


        // The dialog is created with the current context and reused on later calls while that
        // context stays the same.
        if (updateAppDialog == null || updateAppDialog.getOwnerActivity() != context) {
            // A new dialog is built when none exists or when the owner differs from the current
            // context, which keeps a dialog from being shown on an activity that is no longer
            // current.
            updateAppDialog = new Dialog(context);
            updateAppDialog.setOwnerActivity(context);
        }
        // Layout and window settings are applied on every call, including when the dialog is being
        // reused.
        updateAppDialog.setContentView(R.layout.dialog_update);
        updateAppDialog.getWindow().setGravity(Gravity.CENTER);
        updateAppDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        updateAppDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back presses and outside touches do not close it; the update button
        // is the way out.
        updateAppDialog.setCancelable(false);

        // The check prevents a second show call on a dialog that is already visible.
        if (!updateAppDialog.isShowing()) {
            updateAppDialog.show();
        }


        // The listener is set again on each call and replaces the previous one; it dismisses the
        // dialog before starting the store intent.
        updateAppDialog.findViewById(R.id.btnUpdateApp).setOnClickListener(v -> {

            updateAppDialog.dismiss();

          gotoPlayStore();


        });


    }


    /**
     * Restarts the elapsed-seconds counter, posting one tick now and then one every 1000 ms until
     * stopped or until 120 is reached.
     */
    public static void starttime() {

        seconds = 0;
        // Removing the previous tick first keeps two runnables from counting at once when this is
        // called again.
        if (adsrunnable != null) {
            adshandler.removeCallbacks(adsrunnable);
        }
        adsrunnable = new Runnable() {
            @Override
            public void run() {
                int mins = seconds;
                int remainder_secs = mins % 60;
                String secs = String.format(Locale.getDefault(), "%02d", remainder_secs);
                // The tick that sees 120 logs the timeout and stops instead of rescheduling; for
                // example, with running true throughout, that happens about 120 seconds after the
                // first post.
                if (seconds==120) {
                    FileManagerApp.firebaseAnalytics.logEvent("Remort_120_TIMEOUT", new Bundle());
                    stoptime();
                } else {
                    // When running is false the tick still reschedules itself but leaves the
                    // counter unchanged.
                    if (running) {
                        seconds++;
                    }

                    adshandler.postDelayed(this, 1000);


                }

            }
        };
        // The first tick runs on the next pass of the handler's looper instead of waiting one
        // second.
        adshandler.post(adsrunnable);

    }

    /**
     * Freezes the counter at its current value and cancels pending ticks; seconds is not reset, so
     * it can still be logged afterward.
     */
    public static void stoptime() {

        // The handler field is final and always set, so in practice only the runnable check
        // decides whether anything is done.
        if (adshandler != null) {
            if (adsrunnable != null) {
                running = false;
                adshandler.removeCallbacks(adsrunnable);
            }
        }

    }














}
