// Stand-in for Google Mobile Ads (not served by any registry): not a class of the SDK. It holds the
// one member of the SDK's internal logger that the app's CommonUtils calls: an error with its cause,
// written to the log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzbzr {
    private zzbzr() {
    }

    public static void zzh(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
