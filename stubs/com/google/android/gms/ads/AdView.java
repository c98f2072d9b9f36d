// Stand-in for Google Mobile Ads (not served by any registry): a banner view. It is a real, empty
// FrameLayout; loadAd reaches no network and ends, on the main looper, in the listener's
// onAdFailedToLoad (no ad available), so the screen goes on as with no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The failure goes to the listener set when it is delivered, so a listener set right after
     * loadAd (as the app's screens do) still hears it.
     */
    public void loadAd(AdRequest adRequest) {
        NoAds.deliver(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailedToLoad(NoAds.noFill());
            }
        });
    }

    /** No ad runs, so there is nothing to resume or pause. */
    public void resume() {
    }

    public void pause() {
    }

    /** A destroyed banner hears no more of a load. */
    public void destroy() {
        adListener = null;
    }
}
