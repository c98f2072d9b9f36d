/*
 * Fills a native ad layout from AppConstants.nativeAd and makes it the only child of the given
 * FrameLayout, after first hiding Lang_Activity's ads text layout. The headline is always set.
 * Body, icon and call-to-action are shown only when the ad supplies them. getLangSelectImage
 * returns Lang_Activity's static image view.
 */
package com.velvatra.filexplorer.files

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.velvatra.filexplorer.files.activity.Lang_Activity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

// Callers in Java and Kotlin both call these as NativeAdBinder.bindNativeAd(...), so they live in
// an object with static forwarders.
object NativeAdBinder {

@JvmStatic
fun bindNativeAd(framelayout: FrameLayout, context: Activity) {
    Lang_Activity.adsTextLayout.visibility = View.GONE
    // The view is inflated with a null parent, so its layout params come from the addView call at
    // the end.
    val adView = context.layoutInflater.inflate(R.layout.google_native, null) as NativeAdView
    val nativeAd: NativeAd = AppConstants.nativeAd
    // The asset views are registered on the NativeAdView before setNativeAd so the ad SDK knows
    // which views display each asset.
    adView.iconView = adView.findViewById<View>(R.id.appinstall_app_icon)
    adView.headlineView = adView.findViewById<View>(R.id.appinstall_headline1)
    adView.bodyView = adView.findViewById<View>(R.id.appinstall_body)
    adView.callToActionView = adView.findViewById<View>(R.id.appinstall_call_to_action)
    val headlineView = adView.headlineView as TextView
    headlineView.text = nativeAd.headline
    if (nativeAd.body == null) {
        // A missing body or call-to-action uses INVISIBLE and keeps its space, while a missing
        // icon uses GONE and collapses it.
        adView.bodyView!!.visibility = View.INVISIBLE
    } else {
        adView.bodyView!!.visibility = View.VISIBLE
        (adView.bodyView as TextView).text = nativeAd.body
    }
    if (nativeAd.icon == null) {
        adView.iconView!!.visibility = View.GONE
    } else {
        (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
        adView.iconView!!.visibility = View.VISIBLE
    }
    if (nativeAd.callToAction == null) {
        adView.callToActionView!!.visibility = View.INVISIBLE
    } else {
        adView.callToActionView!!.visibility = View.VISIBLE
        (adView.callToActionView as TextView).text = nativeAd.callToAction
    }
    adView.setNativeAd(nativeAd)
    // The frame is cleared first so that repeated calls leave exactly one ad view in it.
    framelayout.removeAllViews()
    framelayout.addView(adView)
}

@JvmStatic
fun getLangSelectImage(): ImageView {
    return Lang_Activity.langSelectImage
}
}
