// Stand-in for Google Mobile Ads (not served by any registry): what a mediation adapter tells the
// SDK about its interstitial ad.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
    void onAdClosed(MediationInterstitialAdapter adapter);

    void onAdOpened(MediationInterstitialAdapter adapter);
}
