/*
 * Handles two asynchronous callbacks for MainActivity. The first is an in-app review request
 * result, which starts the review flow when a ReviewInfo comes back. The second is a loaded native
 * ad, which is bound into an inflated NativeAdView and placed in the activity's ad container. Both
 * callbacks write into fields on the activity, so reviewManager, framelayout and ll_adstext must
 * be ready before they arrive.
 */
package com.velvatra.filexplorer.files

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.velvatra.filexplorer.files.activity.MainActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

class ReviewAndNativeAdListener(
    val activity: MainActivity
) : OnCompleteListener<ReviewInfo>,
    NativeAd.OnNativeAdLoadedListener {

    /**
     * A failed task is ignored. The flow launches only when the task succeeded and returned a
     * non-null ReviewInfo, which is first kept on activity.reviewInfo.
     */
    override fun onComplete(task: Task<ReviewInfo>) {
        val instance = MainActivity.instance
        if (task.isSuccessful()) {
            activity.reviewInfo = task.getResult()
            if (activity.reviewInfo != null) {
                activity.reviewManager!!
                    .launchReviewFlow(activity, activity.reviewInfo!!)
                    // SwitchDispatcher implements the raw OnCompleteListener, which Kotlin does not
                    // take for Task<Void> without this cast.
                    .addOnCompleteListener(SwitchDispatcher(2) as OnCompleteListener<Void>)
            }
        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val instance = MainActivity.instance
        // The ad is stored on the activity with requestAd set to true and adLoaded set to false,
        // and the placeholder text row is hidden before binding.
        activity.requestAd = true
        activity.adLoaded = false
        activity.nativeAd = nativeAd
        val framelayout_ad: ViewGroup = activity.framelayout
        val lL_adstext = activity.ll_adstext
        lL_adstext.visibility = View.GONE
        val inflate: NativeAdView =
            activity.getLayoutInflater().inflate(R.layout.google_native, null) as NativeAdView
        // Each asset view is registered with the NativeAdView before its content is set. A missing
        // body or call-to-action is made INVISIBLE, which keeps its space, while a missing icon is
        // made GONE.
        inflate.setIconView(inflate.findViewById(R.id.appinstall_app_icon))
        inflate.setHeadlineView(inflate.findViewById(R.id.appinstall_headline1))
        inflate.setBodyView(inflate.findViewById(R.id.appinstall_body))
        inflate.setCallToActionView(inflate.findViewById(R.id.appinstall_call_to_action))
        val currentAd: NativeAd = activity.nativeAd!!
        (inflate.getHeadlineView() as TextView?)!!.setText(currentAd.getHeadline())
        if (currentAd.getBody() == null) {
            inflate.getBodyView()!!.setVisibility(View.INVISIBLE)
        } else {
            inflate.getBodyView()!!.setVisibility(View.VISIBLE)
            (inflate.getBodyView() as TextView?)!!.setText(currentAd.getBody())
        }
        if (currentAd.getIcon() == null) {
            inflate.getIconView()!!.setVisibility(View.GONE)
        } else {
            (inflate.getIconView() as ImageView?)!!.setImageDrawable(
                currentAd.getIcon()!!.getDrawable()
            )
            inflate.getIconView()!!.setVisibility(View.VISIBLE)
        }
        if (currentAd.getCallToAction() == null) {
            inflate.getCallToActionView()!!.setVisibility(View.INVISIBLE)
        } else {
            inflate.getCallToActionView()!!.setVisibility(View.VISIBLE)
            (inflate.getCallToActionView() as TextView?)!!.setText(currentAd.getCallToAction())
        }
        // setNativeAd runs after every asset is filled. The container is cleared first, so only
        // the newest ad view is shown.
        inflate.setNativeAd(currentAd)
        framelayout_ad.removeAllViews()
        framelayout_ad.addView(inflate)
    }

}
