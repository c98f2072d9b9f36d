/*
 * Adapts a UnifiedNativeAd for mediation by copying its text, images, icon, rating, store, price
 * and video controller into the mapper at construction.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.zzg;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.Map;

public final class NativeAdMapper extends UnifiedNativeAdMapper {
    public NativeAdMapper(UnifiedNativeAd ad) {
        setHeadline(ad.getHeadline());
        setImages(ad.getImages());
        setBody(ad.getBody());
        setIcon(ad.getIcon());
        setCallToAction(ad.getCallToAction());
        setAdvertiser(ad.getAdvertiser());
        setStarRating(ad.getStarRating());
        setStore(ad.getStore());
        setPrice(ad.getPrice());
        zzd(ad.zza());
        // With both overrides on, the mediation layer leaves impression recording and click
        // handling to this mapper instead of doing them itself.
        setOverrideImpressionRecording(true);
        setOverrideClickHandling(true);
        zze(ad.getVideoController());
    }

    @Override
    public final void trackViews(View view, Map clickableAssets, Map nonClickableAssets) {
        if (view instanceof zzg) {
            zzg nativeView = (zzg)view;
            throw null;
        }
        if (com.google.android.gms.ads.formats.zze.zza.get(view) != null) {
            throw null;
        }
    }

}
