// Stand-in for Google Mobile Ads (not served by any registry): not a class of the SDK. It holds
// the one answer every load of this stand-in gives - "no ad available" - and delivers it later on
// the main looper, as the SDK delivers its callbacks, so callers never see it inside their own call.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoAds {
    /** The SDK's code for "the request succeeded but no ad was returned" (no fill). */
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String DOMAIN = "com.google.android.gms.ads";

    private NoAds() {
    }

    /** A fresh error for one failed load. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad available: this build has no ad network.", DOMAIN);
    }

    /** Runs the delivery on the main looper after the current call has returned. */
    public static void deliver(Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(delivery);
    }
}
