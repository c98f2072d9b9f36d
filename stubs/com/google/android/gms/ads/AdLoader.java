// Stand-in for Google Mobile Ads (not served by any registry): loads native ads. No ad is ever
// loaded: loadAd ends, on the main looper, in the AdListener's onAdFailedToLoad (no ad available),
// and the OnNativeAdLoadedListener is never called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        NoAds.deliver(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(NoAds.noFill());
            }
        });
    }

    /** Only the AdListener is kept: no ad unit is asked and no native ad ever reaches a listener. */
    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
