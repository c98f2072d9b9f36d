/*
 * Manages one app-open ad for the whole process. Activity lifecycle callbacks track the activity
 * in front, and each time the process comes to the foreground the class shows a cached ad or
 * starts loading one. The loaded ad lives in the static openAd and counts as stale four hours
 * after it loaded. The static is_showing flag, which the interstitial code also sets, blocks
 * showing. It is set while an ad is on screen, when an activity stops with the screen off, and
 * when the keyguard is locked.
 */
package com.velvatra.filexplorer.files.ads;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.os.Bundle;
import android.os.PowerManager;

import com.velvatra.filexplorer.files.AppSettings;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.StringUtils;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;

public class fm_AppOpenAds implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "fm_appopen----";
    public static boolean app_open_load = false;
    /**
     * While true, showAdIfAvailable shows nothing and only calls fetchAd, which loads only if no
     * fresh ad is cached.
     */
    public static boolean is_showing = false;
    public static boolean isscreenshow = false;
    public static AppOpenAd openAd = null;
    /**
     * True from the moment an app-open ad appears until it is dismissed; while it is true, an
     * activity stop with the screen on clears is_showing.
     */
    private boolean adShow_Not = false;
    private boolean checkads;
    /**
     * The activity that show() is given; it is set on every start and resume.
     */
    private Activity currentActivity;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private FileManagerApp myApplication;
    /**
     * Milliseconds since the epoch at which openAd loaded; it is 0 before the first load.
     */
    private long loadTime = 0;
    /**
     * Marks that is_showing was raised by a screen-off stop, so the next onStart knows to lower
     * it.
     */
    private boolean screenOffBlock = false;

    /**
     * Creating an instance is all it takes to start the class: it registers itself for
     * per-activity callbacks and for process foreground events.
     */
    public fm_AppOpenAds(FileManagerApp myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        FirebaseAnalytics firebaseAnalytics = FileManagerApp.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            StringUtils.logEvent(firebaseAnalytics, "fm_appopen_init");
        }
    }

    /**
     * Starts a load only when isAdAvailable is false; otherwise the call does nothing.
     */
    public void fetchAd(String adUnitId) {
        if (!isAdAvailable()) {
            FirebaseAnalytics firebaseAnalytics = FileManagerApp.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                StringUtils.logEvent(firebaseAnalytics, "fm_appopen_fetch_ad");
            }
            this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appopenad) {
                    fm_AppOpenAds.openAd = appopenad;
                    fm_AppOpenAds.this.loadTime = new Date().getTime();
                    FirebaseAnalytics firebaseAnalytics = FileManagerApp.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        StringUtils.logEvent(firebaseAnalytics, "fm_appopen__ad_loaded");
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    FirebaseAnalytics firebaseAnalytics = FileManagerApp.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        StringUtils.logEvent(firebaseAnalytics, "fm_appopen__failed_load");
                    }
                }
            };
            Bundle bundle = new Bundle();
            bundle.putString("max_ad_content_rating", AppSettings.maxAdContentRating);
            AppOpenAd.load(this.myApplication, adUnitId, new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build(), 1, this.loadCallback);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any activity's destroy clears the reference, not only the tracked one's, so it stays
        // empty until another activity starts or resumes.
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        boolean z = AppSettings.activityFlag;
        FirebaseAnalytics firebaseAnalytics = FileManagerApp.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            StringUtils.logEvent(firebaseAnalytics, "fm_appopen_Act_Paused");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Both start and resume record the activity, so the ad goes over whichever activity is in
        // front.
        this.currentActivity = activity;
        boolean z = AppSettings.activityFlag;
        FirebaseAnalytics firebaseAnalytics = FileManagerApp.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            StringUtils.logEvent(firebaseAnalytics, "fm_appopen_Act_Resumed");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // If the screen is off when an activity stops, is_showing is set so the next foreground
        // start shows no ad; that start then clears it. If the screen is on, is_showing is reset
        // only after an app-open ad has been shown (adShow_Not).
        PowerManager powerManager = (PowerManager) activity.getSystemService("power");
        boolean isInteractive = powerManager.isInteractive();
        isscreenshow = isInteractive;
        if (isInteractive) {
            if (!this.adShow_Not) {
                return;
            }
            is_showing = false;
        } else {
            // This flag is kept apart from is_showing so that onStart, and not an ad dismissal, is
            // what undoes the screen-off block.
            this.screenOffBlock = true;
            is_showing = true;
        }
    }

    /**
     * Runs when the process moves to the foreground. The ad check comes before the screen-off flag
     * is cleared, so the first start after a screen-off stop shows no ad. The keyguard check comes
     * last; if the phone is locked it leaves is_showing set, which also blocks later starts until
     * something clears it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        if (this.screenOffBlock) {
            this.screenOffBlock = false;
            is_showing = false;
        }
        checkPhoneScreenLocked();
    }

    public void showAdIfAvailable() {
        if (!is_showing && isAdAvailable()) {
            FirebaseAnalytics firebaseAnalytics = FileManagerApp.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                StringUtils.logEvent(firebaseAnalytics, "fm_appopen_show_ad_if");
            }
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The used ad is dropped and a new fetch starts at once, so an ad can be ready
                    // for the next foreground start.
                    fm_AppOpenAds.openAd = null;
                    fm_AppOpenAds.is_showing = false;
                    fm_AppOpenAds.this.adShow_Not = false;
                    fm_AppOpenAds.this.fetchAd(AppSettings.appOpenAdId);
                    FirebaseAnalytics firebaseAnalytics = FileManagerApp.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        StringUtils.logEvent(firebaseAnalytics, "fm_appopen_ad_dismiss");
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    FirebaseAnalytics firebaseAnalytics = FileManagerApp.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        StringUtils.logEvent(firebaseAnalytics, "fm_appopen_failed_to_show");
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    fm_AppOpenAds.is_showing = true;
                    fm_AppOpenAds.this.adShow_Not = true;
                    FirebaseAnalytics firebaseAnalytics = FileManagerApp.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        StringUtils.logEvent(firebaseAnalytics, "fm_appopen_show_full");
                    }
                }
            };
            AppOpenAd appOpenAd = openAd;
            Activity activity = this.currentActivity;
            appOpenAd.show(activity);
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        } else {
            String str = AppSettings.appOpenAdId;
            fetchAd(str);
            FirebaseAnalytics firebaseAnalytics2 = FileManagerApp.firebaseAnalytics;
            if (firebaseAnalytics2 != null) {
                StringUtils.logEvent(firebaseAnalytics2, "fm_appopen_reload_ad");
            }
        }
    }

    /**
     * A locked keyguard raises is_showing so that later starts show no ad; unlocking clears only
     * checkads, not is_showing.
     */
    private void checkPhoneScreenLocked() {
        if (((KeyguardManager) FileManagerApp.getInstance().getApplicationContext().getSystemService("keyguard")).isKeyguardLocked()) {
            this.checkads = true;
            is_showing = true;
        } else if (this.checkads) {
            this.checkads = false;
        }
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Example: with j = 4 the limit is 4 × 3,600,000 = 14,400,000 ms, so an ad loaded 14,400,001
     * ms ago counts as stale.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long j) {
        return new Date().getTime() - this.loadTime < j * 3600000L;
    }

    /**
     * An ad counts as available only if it exists and loaded under four hours ago; fetchAd and
     * showAdIfAvailable both rely on this.
     */
    public boolean isAdAvailable() {
        return openAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }
}
