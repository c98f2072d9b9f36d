/*
 * Ad event callbacks that keep shared ad state in step. A click drops the cached native ad and
 * both of its loading flags, then asks the splash screen for a fresh native ad. Opening and
 * closing an ad set the app-open showing flag, and a failed load clears the cached ad and its
 * loading flag.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.activity.Splash_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AppOpenAdListener extends AdListener {
    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AppConstants.nativeAd = null;
        AppConstants.nativeAdLoading = false;
        AppConstants.nativeAdRequested = false;
        // The reload runs only when skipAppOpen is false; with it set, the native ad cache stays
        // empty after a click.
        if (!AppConstants.skipAppOpen) {
            Splash_Activity.loadNativeAd(AppConstants.langNativeBannerAdId);
        }
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        fm_AppOpenAds.is_showing = false;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        adError.getMessage();
        // Clearing nativeAdLoading after a failure lets a later load attempt start.
        AppConstants.nativeAd = null;
        AppConstants.nativeAdLoading = false;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        fm_AppOpenAds.is_showing = true;
    }
}
