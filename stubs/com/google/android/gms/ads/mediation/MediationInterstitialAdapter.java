// Stand-in for Google Mobile Ads (not served by any registry): an adapter that serves interstitial
// ads through mediation.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter extends MediationExtrasReceiver {
}
