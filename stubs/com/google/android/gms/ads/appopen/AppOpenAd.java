// Stand-in for Google Mobile Ads (not served by any registry): an app-open ad. load reaches no
// network and ends, on the main looper, in the callback's onAdFailedToLoad (no ad available), so no
// instance ever exists and the app goes on as with no ad.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.NoAds;

public abstract class AppOpenAd {
    /** orientation is the ad's screen orientation (1 = portrait). */
    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation, AppOpenAdLoadCallback loadCallback) {
        NoAds.deliver(() -> loadCallback.onAdFailedToLoad(NoAds.noFill()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback);

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
