// Stand-in for Google Mobile Ads' mediation adapters (not served by any registry): the AdMob
// adapter class, used by the app only as the key of a network extras bundle
// (AdRequest.Builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle)).
package com.google.ads.mediation.admob;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdMobAdapter extends AbstractAdViewAdapter {
}
