/*
 * Requests one banner express ad and puts its view into the caller's container, replacing what was
 * there. A dislike from the user clears the container, destroys the ad and starts a random pause
 * of 3 to 5 minutes. The pause applies to all later calls, because bannerAdCloseEndTime lives in
 * this object.
 */
package eu.kanade.tachiyomi.util.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

import kotlin.jvm.JvmStatic

object BannerAdUtil {

    /**
     * Milliseconds, where 0 means no pause, so the time check passes until a dislike happens. It
     * is held only in memory, so the pause resets when the process restarts.
     */
    private var bannerAdCloseEndTime = 0L

    @JvmStatic
    fun loadBannerAd(
        activity: Activity, container: ViewGroup, includeFreeAd: Boolean = false
    ) {

        if (AdFreeFlag.disableAds) {
            return
        }
        // The ad-free period hides banners only when the caller opts in with includeFreeAd;
        // otherwise only the disableAds switch stops them.
        if (includeFreeAd && AdFreeFlag.isAdFree()) {
            return
        }

        if (System.currentTimeMillis() < bannerAdCloseEndTime) {
            return
        }

        val mTTAdSlot = AdSlot.Builder().setCodeId("103415957").build()
        val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        mTTAdNative.loadBannerExpressAd(mTTAdSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                Log.e("BannerAdUtil", "onError: $code $message")
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                // A null or empty result leaves the container untouched; otherwise only the first
                // ad is used.
                if (ads.isNullOrEmpty()) {
                    return
                }
                val ad = ads[0]
                ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onAdClicked(view: View?, type: Int) {
                    }

                    override fun onAdShow(view: View?, type: Int) {
                    }

                    override fun onRenderFail(view: View?, msg: String?, code: Int) {
                    }

                    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                    }
                })
                ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                        container.removeAllViews()
                        ad.destroy()
                        // If random picks 4, the pause is 4 * 1000 * 60 = 240000 ms, and the Long
                        // factor makes the product a Long.
                        bannerAdCloseEndTime =
                            System.currentTimeMillis() + (3..5).random() * 1000 * 60L
                    }

                    override fun onCancel() {
                    }

                    override fun onShow() {
                    }

                })
                val adView = ad.expressAdView
                if (adView != null) {
                    container.removeAllViews()
                    container.addView(adView)
                }

            }

        })
    }
}
