// Stand-in for Google Mobile Ads (not served by any registry): the callback of a full-screen ad
// load (interstitial, app open). With this stand-in only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
