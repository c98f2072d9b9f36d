// Stand-in for Google Mobile Ads' mediation adapters (not served by any registry): the base of the
// AdMob adapter; here it only gives the adapter its types.
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public abstract class AbstractAdViewAdapter implements MediationInterstitialAdapter {
}
