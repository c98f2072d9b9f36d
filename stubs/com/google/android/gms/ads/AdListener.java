// Stand-in for Google Mobile Ads (not served by any registry): the callbacks of a banner or native
// ad load. The base does nothing on each event; subclasses override what they need. With this
// stand-in only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
