/*
 * Loads one banner express ad at a time through the TTAdSdk native loader and publishes its view
 * as Compose state, so any composable reading bannerView recomposes when a new ad arrives. start
 * must be called first; it launches a background coroutine that either loads once or, under
 * AutoRefresh, reloads in a loop until the activity is destroyed. Every load goes through refresh,
 * which does nothing while a dismissal cooldown is active. When the user dismisses an ad, the
 * dislike callback marks the controller closed and, under AutoRefresh, sets that cooldown.
 */
package eu.kanade.tachiyomi.ui.component

import android.app.Activity
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration

class BannerAdController(private val activity: Activity, private val showPolicy: ShowPolicy) {
    var isRunning = false
        private set
    /**
     * Epoch milliseconds before which refresh skips loading; starting at 0 means the first refresh
     * always loads.
     */
    private var nextShowTime = 0L

    var isClosed = true
        private set

    sealed class ShowPolicy {
        data object Once : ShowPolicy()
        data class AutoRefresh(val duration: Duration) : ShowPolicy()
    }

    private val adLoader: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    private val adSlot: AdSlot = AdSlot.Builder()
        .setCodeId("YOUR_AD_CODE_ID")
        .build()
    /**
     * Observable state, replaced only when a load yields a view, so a failed or empty load keeps
     * the previous ad on screen.
     */
    var bannerView by mutableStateOf<View?>(null)

    /**
     * Not bound to any lifecycle; the AutoRefresh loop stops only through the isDestroyed check.
     */
    private var scheduleScope = CoroutineScope(Dispatchers.Default)

    fun start() {
        // With AutoRefresh, the first load waits one full duration, then repeats every duration
        // until the activity is destroyed. Once loads immediately, a single time.
        scheduleScope.launch {
            isRunning = true
            if (showPolicy is ShowPolicy.AutoRefresh) {
                while (!activity.isDestroyed) {
                    delay(showPolicy.duration)
                    refresh()
                }
            } else {
                refresh()
            }
        }
    }

    private fun loadBannerView() {
        adLoader.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                // Only the first ad is used; a null or empty result leaves bannerView unchanged.
                if (ads.isNullOrEmpty()) return
                ads.first().let { ad ->
                    ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onAdShow(view: View?, type: Int) {

                        }

                        override fun onAdClicked(view: View?, type: Int) {

                        }

                        override fun onRenderFail(view: View?, msg: String?, code: Int) {}
                        override fun onRenderSuccess(view: View?, width: Float, height: Float) {}
                    })
                    ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                        override fun onShow() {}
                        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                            isClosed = true
                            // After the user dismisses the ad, hold off the next one for 3 to 6 minutes
                            if (showPolicy is ShowPolicy.AutoRefresh) {
                                // Example: random() picks 4, so 4 * 60 * 1000 = 240000 ms, and
                                // refresh skips loading for the next four minutes.
                                nextShowTime = System.currentTimeMillis() + (3..6).random() * 60 * 1000L
                            }
                        }

                        override fun onCancel() {}
                    })
                    ad.getExpressAdView()?.let { v ->
                        bannerView = v
                    }
                }
            }

            override fun onError(code: Int, message: String?) {}
        })
    }

    fun refresh() {
        if (nextShowTime < System.currentTimeMillis()) {
            loadBannerView()
        }
    }
}
