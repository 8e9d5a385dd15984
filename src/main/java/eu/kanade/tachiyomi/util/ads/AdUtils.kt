/*
 * Loads a full-screen video ad through the ad SDK and shows it as soon as it loads, unless ads are
 * switched off or the ad-free period is running. Each call builds a new ad-native instance bound
 * to the given activity, and the slot asks for muted playback.
 */
package eu.kanade.tachiyomi.util.ads

import android.app.Activity

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

import kotlin.jvm.JvmStatic

object AdUtils {

    /**
     * Read at each load, so the flag that the start sets from the loaded info counts.
     */
    private val disableAds get() = AdFreeFlag.disableAds

    var interstitialPlayLocation = (0..1).random() == 1

    private fun showInterstitialAD(ad: TTFullScreenVideoAd, activity: Activity) {
        ad.showFullScreenVideoAd(
            activity
        )
    }

    /**
     * 加载插屏广告
     */
    @JvmStatic
    fun loadInterstitialAD(activity: Activity, id: String) {
        // Both checks run before any SDK work, so no request is made while ads are off, and
        // isAdFree also covers the permanent -1 case.
        if (disableAds || AdFreeFlag.isAdFree()) return
        val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        val adSlot = AdSlot.Builder()
            .setCodeId(id) //广告位id
            .setOrientation(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(true)
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .build()
            ).build()
        mTTAdNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {

            }

            // The ad is shown from the load callback rather than the cached callbacks, so the
            // activity passed in must still be usable when the SDK answers.
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                showInterstitialAD(ad, activity)
            }

            override fun onFullScreenVideoCached() {
            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
            }
        })

    }
}
