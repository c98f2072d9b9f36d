/*
 * Loads and shows Google interstitial ads through static state shared across the app.
 * googleinter_show decides on each request whether to show the cached admobINter, counting
 * requests in adsclick. AdsShowornot enforces a gap between requests, a cap on shown ads and a
 * cooldown that starttimner begins after each dismissal. GoogleIntrestial loads an ad unless the
 * cap is reached, and each ad that appears triggers a preload of the next. While an interstitial
 * is up, fm_AppOpenAds.is_showing is set, which keeps app-open ads from showing.
 */
package com.velvatra.filexplorer.files.ads;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.velvatra.filexplorer.files.AppSettings;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.StringUtils;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

public class fm_Google_inter_ads {
    /**
     * True during the cooldown after a dismissal; while it is true, AdsShowornot returns false.
     */
    public static boolean AdsShowIntervaltime = false;
    public static String LOG_TAG = "fm_Google_inter_ads----";
    /**
     * Counts interstitials that actually appeared; loading stops and AdsShowornot refuses while it
     * equals ginter_max_inter_ads_show.
     */
    public static int Origional_ads_show = 0;
    /**
     * Set by a failed load or show and cleared by a successful load; googleinter_show starts a new
     * load only while it is set and the device is online.
     */
    public static boolean aderror = false;
    public static InterstitialAd admobINter = null;
    public static int adsclick = 0;
    /**
     * False until the first interstitial appears; until then each request shows a cached ad with
     * no gap or cooldown check.
     */
    public static boolean firsttime = false;
    /**
     * Cooldown length in milliseconds: 40,000 ms with a tick every 1,000 ms, so 40 seconds.
     */
    public static int ginter_CountDownTimer = 40000;
    /**
     * The count that adsclick must exceed: with 2, the requests after a reset run 1 and 2
     * (refused), then 3 (allowed).
     */
    public static int ginter_gapbetweentwointer = 2;
    public static int ginter_max_inter_ads_show = 2;
    public static boolean nativeerror = false;

    /**
     * The str argument only names where the request came from in the logged event names.
     */
    public static void googleinter_show(Activity activity, String str) {
        FirebaseAnalytics firebaseAnalytics;
        String str2;
        if (!firsttime) {
            FirebaseAnalytics firebaseAnalytics2 = FileManagerApp.firebaseAnalytics;
            StringUtils.logEvent(firebaseAnalytics2, StringUtils.concatTwo("GInter_req_", str));
            FirebaseAnalytics firebaseAnalytics3 = FileManagerApp.firebaseAnalytics;
            StringUtils.logEvent(firebaseAnalytics3, "GInter_Total_req_");
            InterstitialAd interstitialAd = admobINter;
            if (interstitialAd != null) {
                interstitialAd.show(activity);
                fm_AppOpenAds.is_showing = true;
                FirebaseAnalytics firebaseAnalytics4 = FileManagerApp.firebaseAnalytics;
                StringUtils.logEvent(firebaseAnalytics4, StringUtils.concatTwo("GInter_show_", str));
                FirebaseAnalytics firebaseAnalytics5 = FileManagerApp.firebaseAnalytics;
                StringUtils.logEvent(firebaseAnalytics5, "GInter_Total_show_");
                return;
            }
            FirebaseAnalytics firebaseAnalytics6 = FileManagerApp.firebaseAnalytics;
            firebaseAnalytics6.logEvent("GInter_First_ex_show_", new Bundle());
            // With no cached ad, a new load starts only if the device is online and the last
            // attempt failed; otherwise the call ends here.
            if (!isOnline(activity) || !aderror) {
                return;
            }
            firebaseAnalytics = FileManagerApp.firebaseAnalytics;
            str2 = StringUtils.concatTwo("GInter_show_", str);
        } else {
            // Counts every request after the first show. It is reset when AdsShowornot returns
            // true while an ad is loaded.
            adsclick++;
            // After the first show, a cached ad is shown only when AdsShowornot agrees; otherwise
            // the request only adds to the gap count.
            if (admobINter != null) {
                if (AdsShowornot()) {
                    FirebaseAnalytics firebaseAnalytics7 = FileManagerApp.firebaseAnalytics;
                    StringUtils.logEvent(firebaseAnalytics7, StringUtils.concatTwo("GInter_show_else_", str));
                    admobINter.show(activity);
                    fm_AppOpenAds.is_showing = true;
                }
                return;
            }
            // With no cached ad, AdsShowornot is still called, but when it returns true it resets
            // adsclick, so the saved count is put back. Example: with a gap of 2 and adsclick at
            // 3, the count returns to 3, and the next request with an ad loaded makes it 4, which
            // can show.
            int clicks = adsclick;
            if (AdsShowornot()) {
                adsclick = clicks;
                FirebaseAnalytics firebaseAnalytics8 = FileManagerApp.firebaseAnalytics;
                StringUtils.logEvent(firebaseAnalytics8, StringUtils.concatTwo("GInter_rq_ex_show_", str));
            }
            if (!isOnline(activity) || !aderror) {
                return;
            }
            firebaseAnalytics = FileManagerApp.firebaseAnalytics;
            str2 = StringUtils.concatTwo("GInter_rq_second_load_", str);
        }
        // Both branches reach here to log their chosen event and start a new load.
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent(str2, bundle);
        GoogleIntrestial(activity);
    }

    public static boolean isOnline(Activity activity) {
        // A null result from getActiveNetworkInfo, meaning no active network, counts as offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    public static void GoogleIntrestial(Activity activity) {
        // The request flag is set and logged even when the cap then blocks the load.
        AppSettings.interstitialRequested = true;
        FirebaseAnalytics firebaseAnalytics = FileManagerApp.firebaseAnalytics;
        StringUtils.logEvent(firebaseAnalytics, "fm_request_to_gInter_load");
        // Example: with a cap of 2, once the second ad appears Origional_ads_show is 2 and no load
        // starts while it stays 2.
        if (Origional_ads_show != ginter_max_inter_ads_show) {
            Bundle bundle = new Bundle();
            bundle.putString("max_ad_content_rating", AppSettings.maxAdContentRating);
            InterstitialAd.load(activity, AppSettings.interstitialAdId, new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    String loadAdError2 = loadAdError.getMessage();
                    // A failed load clears any cached ad and sets aderror, which lets the next
                    // qualifying googleinter_show call retry.
                    fm_Google_inter_ads.admobINter = null;
                    fm_Google_inter_ads.aderror = true;
                    FirebaseAnalytics firebaseAnalytics = FileManagerApp.firebaseAnalytics;
                    StringUtils.logEvent(firebaseAnalytics, "fm_GInter_AdFailedToLoad");
                    if (!fm_Google_inter_ads.nativeerror) {
                        fm_Google_inter_ads.nativeerror = true;
                    }
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    fm_Google_inter_ads.aderror = false;
                    FirebaseAnalytics firebaseAnalytics = FileManagerApp.firebaseAnalytics;
                    StringUtils.logEvent(firebaseAnalytics, "fm_GInter_loaded");
                    fm_Google_inter_ads.admobINter = interstitialAd;
                    // The callback is attached at load time, before any show, so each show of this
                    // ad reports back.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dismissal lifts the app-open block and starts the cooldown;
                            // admobINter was already cleared when the ad appeared.
                            fm_AppOpenAds.is_showing = false;
                            fm_Google_inter_ads.starttimner();
                            FirebaseAnalytics firebaseAnalytics = FileManagerApp.firebaseAnalytics;
                            StringUtils.logEvent(firebaseAnalytics, "fm_GInter_DismissedFullScreen");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Objects.toString(adError);
                            // A failed show drops the ad and marks an error, so the next
                            // qualifying request reloads.
                            fm_AppOpenAds.is_showing = false;
                            fm_Google_inter_ads.admobINter = null;
                            fm_Google_inter_ads.aderror = true;
                            FirebaseAnalytics firebaseAnalytics = FileManagerApp.firebaseAnalytics;
                            StringUtils.logEvent(firebaseAnalytics, "fm_GInter_FailedToShowFullScreen");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            FirebaseAnalytics firebaseAnalytics = FileManagerApp.firebaseAnalytics;
                            StringUtils.logEvent(firebaseAnalytics, "fm_GInter_AdShowedFullScreen");
                            // Once this is set, googleinter_show uses the gap-and-cooldown path
                            // for every later request.
                            fm_Google_inter_ads.firsttime = true;
                            fm_Google_inter_ads.Origional_ads_show++;
                            fm_AppOpenAds.is_showing = true;
                            // The next interstitial is preloaded as soon as one appears on screen.
                            // The shown ad cannot be shown again, so admobINter is cleared; the
                            // preload fills it when it loads.
                            fm_Google_inter_ads.admobINter = null;
                            fm_Google_inter_ads.GoogleIntrestial(activity);
                        }
                    });
                }
            });
        }
    }

    public static boolean AdsShowornot() {
        // Example: with a gap of 2 and a cap of 2, outside the cooldown, with adsclick at 3 and
        // one ad shown, none of the three tests holds, so adsclick resets to 0 and the call
        // returns true.
        if (AdsShowIntervaltime || adsclick <= ginter_gapbetweentwointer || Origional_ads_show == ginter_max_inter_ads_show) {
            FirebaseAnalytics firebaseAnalytics = FileManagerApp.firebaseAnalytics;
            StringUtils.logEvent(firebaseAnalytics, "GInter_AdsShowornot_false");
            return false;
        }
        adsclick = 0;
        FirebaseAnalytics firebaseAnalytics2 = FileManagerApp.firebaseAnalytics;
        StringUtils.logEvent(firebaseAnalytics2, "GInter_AdsShowornot_true");
        return true;
    }

    public static void starttimner() {
        // The flag is raised before the timer starts, so requests are refused at once; onFinish
        // lowers it after ginter_CountDownTimer ms.
        AdsShowIntervaltime = true;
        new CountDownTimer(ginter_CountDownTimer, 1000) {
            @Override
            public void onFinish() {
                InterstitialAd unused = fm_Google_inter_ads.admobINter;
                fm_Google_inter_ads.AdsShowIntervaltime = false;
            }

            @Override
            public void onTick(long j) {
                InterstitialAd unused = fm_Google_inter_ads.admobINter;
                long j2 = j / 1000;
            }
        }.start();
    }
}
