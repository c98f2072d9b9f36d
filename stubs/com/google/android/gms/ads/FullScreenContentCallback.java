// Stand-in for Google Mobile Ads (not served by any registry): the events of a full-screen ad while
// it is shown. No ad is ever shown by this stand-in, so none of these is called by it.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
