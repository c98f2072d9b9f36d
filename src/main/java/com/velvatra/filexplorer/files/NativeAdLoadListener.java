/*
 * Stores a newly loaded native ad in shared static fields and flags it as loaded and no longer
 * loading. If the language screen's frame and text views exist, it then binds the ad into that
 * frame.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.activity.Lang_Activity;
import com.velvatra.filexplorer.files.activity.Splash_Activity;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AppSettings.nativeAdLoaded = true;
        AppConstants.nativeAdLoading = false;
        AppConstants.nativeAd = nativeAd;

        // Update UI if views are available
        if (Lang_Activity.frameLayout != null && Lang_Activity.adsTextLayout != null) {
            NativeAdBinder.bindNativeAd(Lang_Activity.frameLayout, Splash_Activity.instance);
        }
    }
}
