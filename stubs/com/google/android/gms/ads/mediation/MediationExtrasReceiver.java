// Stand-in for Google Mobile Ads (not served by any registry): marks an adapter class that may
// receive a network extras bundle (AdRequest.Builder.addNetworkExtrasBundle).
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
