// Stand-in for Google Mobile Ads (not served by any registry): the error a failed ad load reports.
// Every load of this stand-in fails with one of these (see NoAds.noFill()).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
