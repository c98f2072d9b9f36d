/*
 * One AdListener subclass serves many screens: the integer callbackId fixed at construction picks
 * a branch in every callback, and host is cast to the activity type that branch expects. Ids 0–9
 * and any other unlisted id hide a banner placeholder when an ad loads, while ids 10 and 11 manage
 * native-ad state instead. All ids set the static fm_AppOpenAds.is_showing flag in onAdOpened and
 * clear it in onAdClosed, so that flag is shared across every listener instance. Id 10 keeps its
 * native-ad state in static AppSettings fields with a Lang_Activity host, and id 11 keeps it in
 * MainActivity instance fields.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.activity.All_File_Fav_Activity;
import com.velvatra.filexplorer.files.activity.All_File_ImageActivity;
import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.activity.All_File_Video_Activity;
import com.velvatra.filexplorer.files.activity.All_file_Document_Activity;
import com.velvatra.filexplorer.files.activity.Audio_Activity;
import com.velvatra.filexplorer.files.activity.File_Apk_Activity;
import com.velvatra.filexplorer.files.activity.File_Open_Zip_Activity;
import com.velvatra.filexplorer.files.activity.File_Search_Activity;
import com.velvatra.filexplorer.files.activity.File_Zip_Activity;
import com.velvatra.filexplorer.files.activity.Lang_Activity;
import com.velvatra.filexplorer.files.activity.MainActivity;
import com.velvatra.filexplorer.files.activity.Recent_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * The id must match the runtime type of host, because each cast happens inside the callback, so a
 * mismatch throws ClassCastException only when the ad event fires, not at construction.
 */
public final class AdCallbackListener extends AdListener {
    public final BaseActivity host;
    /**
     * Values 0 to 11 have explicit cases; any other value takes the default branch, which in
     * onAdLoaded requires a Recent_Activity host.
     */
    public final int callbackId;

    public AdCallbackListener(BaseActivity host, int callbackId) {
        this.host = host;
        this.callbackId = callbackId;
    }

    @Override
    public void onAdLoaded() {
        // Hides the banner placeholder text of the hosting screen once the ad is in
        switch (callbackId) {
            // Example: id 3 casts host to All_File_Video_Activity and hides its bannerText, so
            // passing any other activity with id 3 fails at load time.
            case 0:
                ((All_File_Fav_Activity) host).bannerText.setVisibility(View.GONE);
                break;
            case 1:
                ((All_File_ImageActivity) host).bannerText.setVisibility(View.GONE);
                break;
            case 2:
                ((All_File_Storage_Activity) host).bannerText.setVisibility(View.GONE);
                break;
            case 3:
                ((All_File_Video_Activity) host).bannerText.setVisibility(View.GONE);
                break;
            case 4:
                ((All_file_Document_Activity) host).bannerText.setVisibility(View.GONE);
                break;
            case 5:
                ((Audio_Activity) host).bannerText.setVisibility(View.GONE);
                break;
            case 6:
                ((File_Apk_Activity) host).bannerText.setVisibility(View.GONE);
                break;
            case 7:
                ((File_Open_Zip_Activity) host).bannerText.setVisibility(View.GONE);
                break;
            case 8:
                ((File_Search_Activity) host).tv_banner_text.setVisibility(View.GONE);
                break;
            case 9:
                ((File_Zip_Activity) host).bannerText.setVisibility(View.GONE);
                break;
            // The native-ad ids have no placeholder to hide, so a load only runs the base
            // behaviour.
            case 10:
                super.onAdLoaded();
                break;
            case 11:
                super.onAdLoaded();
                break;
            // Reached by negative ids and ids above 11; the banner view is checked for null before
            // its visibility is changed.
            default: {
                View bannerText = ((Recent_Activity) host).getBannerText();
                Preconditions2.checkNotNull(bannerText);
                bannerText.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public void onAdOpened() {
        // Every branch sets is_showing to true; ids 10 and 11 also run the base callback first.
        switch (callbackId) {
            case 0:
                fm_AppOpenAds.is_showing = true;
                break;
            case 1:
                fm_AppOpenAds.is_showing = true;
                break;
            case 2:
                fm_AppOpenAds.is_showing = true;
                break;
            case 3:
                fm_AppOpenAds.is_showing = true;
                break;
            case 4:
                fm_AppOpenAds.is_showing = true;
                break;
            case 5:
                fm_AppOpenAds.is_showing = true;
                break;
            case 6:
                fm_AppOpenAds.is_showing = true;
                break;
            case 7:
                fm_AppOpenAds.is_showing = true;
                break;
            case 8:
                fm_AppOpenAds.is_showing = true;
                break;
            case 9:
                fm_AppOpenAds.is_showing = true;
                break;
            case 10:
                super.onAdOpened();
                fm_AppOpenAds.is_showing = true;
                break;
            case 11:
                super.onAdOpened();
                fm_AppOpenAds.is_showing = true;
                break;
            default:
                fm_AppOpenAds.is_showing = true;
                break;
        }
    }

    @Override
    public void onAdClosed() {
        // For every id, this resets the shared flag that onAdOpened set.
        switch (callbackId) {
            case 0:
                fm_AppOpenAds.is_showing = false;
                break;
            case 1:
                fm_AppOpenAds.is_showing = false;
                break;
            case 2:
                fm_AppOpenAds.is_showing = false;
                break;
            case 3:
                fm_AppOpenAds.is_showing = false;
                break;
            case 4:
                fm_AppOpenAds.is_showing = false;
                break;
            case 5:
                fm_AppOpenAds.is_showing = false;
                break;
            case 6:
                fm_AppOpenAds.is_showing = false;
                break;
            case 7:
                fm_AppOpenAds.is_showing = false;
                break;
            case 8:
                fm_AppOpenAds.is_showing = false;
                break;
            case 9:
                fm_AppOpenAds.is_showing = false;
                break;
            case 10:
                // The native-ad ids run the base callback before clearing the flag, the same order
                // as in onAdOpened.
                super.onAdClosed();
                fm_AppOpenAds.is_showing = false;
                break;
            case 11:
                super.onAdClosed();
                fm_AppOpenAds.is_showing = false;
                break;
            default:
                fm_AppOpenAds.is_showing = false;
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Only ids 10 and 11 react to a failed load; every other id ignores it, so its placeholder
        // text stays visible. Clearing the ad and the loading flag stops the static state from
        // reporting a request still in progress.
        if (callbackId == 10) {
            Preconditions2.checkNotNullParameter(loadAdError, "loadAdError");
            super.onAdFailedToLoad(loadAdError);
            AppSettings.nativeAd = null;
            AppSettings.nativeAdLoading = false;
        } else if (callbackId == 11) {
            Preconditions2.checkNotNullParameter(loadAdError, "loadAdError");
            super.onAdFailedToLoad(loadAdError);
            // Id 11 resets the fields on the MainActivity instance rather than the static
            // AppSettings fields.
            MainActivity activity = (MainActivity) host;
            activity.nativeAd = null;
            activity.adRequested = false;
        }
    }

    @Override
    public void onAdClicked() {
        // A click on id 10 discards the clicked ad and clears all three static request flags, then
        // requests a new ad with the language-screen id unless nativeAdShown is already set; host
        // must be a Lang_Activity.
        if (callbackId == 10) {
            super.onAdClicked();
            AppSettings.nativeAd = null;
            AppSettings.nativeAdLoading = false;
            AppSettings.nativeAdRequested = false;
            if (!AppSettings.nativeAdShown) {
                ((Lang_Activity) host).loadNativeBannerAd(AppSettings.langNativeBannerAdId);
            }
        } else if (callbackId == 11) {
            super.onAdClicked();
            // Unlike id 10, a click on id 11 also marks is_showing as true.
            fm_AppOpenAds.is_showing = true;
            MainActivity activity = (MainActivity) host;
            activity.nativeAd = null;
            activity.adRequested = false;
            activity.adLoading = false;
            // A replacement ad is requested with the home-screen id only while nativeAdShown is
            // false.
            if (!activity.nativeAdShown) {
                activity.loadNativeAd(AppSettings.homeNativeBannerAdId);
            }
        } else {
            // Ids other than 10 and 11 only get the base click behaviour.
            super.onAdClicked();
        }
    }
}
