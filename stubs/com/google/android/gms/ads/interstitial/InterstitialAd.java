// Stand-in for Google Mobile Ads (not served by any registry): an interstitial ad. load reaches no
// network and ends, on the main looper, in the callback's onAdFailedToLoad (no ad available), so no
// instance ever exists and the app goes on as with no ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.NoAds;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        NoAds.deliver(() -> loadCallback.onAdFailedToLoad(NoAds.noFill()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback);

    public abstract void show(Activity activity);
}
