// Stand-in for Google Mobile Ads (not served by any registry): a loaded native ad and its assets.
// This stand-in never loads one (AdLoader always fails), so OnNativeAdLoadedListener is never
// called; the type is here for the app's listeners and binders.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract Image getIcon();

    public abstract String getCallToAction();

    /** An image asset of the ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
