/*
 * A FrameLayout that asks the TTAdSdk native loader for express banner ads and shows the view of
 * the first ad returned. start() suspends: under Once it sends one request, and under AutoRefresh
 * it loads and then wakes every duration to reload once nextShowTime has passed. refreshManually()
 * and the dislike callback push nextShowTime forward, so the loop skips ticks for a while. Each
 * successful load destroys the previously held ad and replaces all child views with the new one.
 */
package eu.kanade.tachiyomi.ui.component

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import eu.kanade.tachiyomi.util.system.getActivity
import kotlin.time.Duration
import kotlinx.coroutines.delay

class BannerView(
    context: Context,
    private val showPolicy: ShowPolicy,
) : FrameLayout(context) {
    /**
     * Becomes true as soon as start() is entered, before any ad has loaded, and only this class
     * can set it.
     */
    var isStarted = false
        private set
    /**
     * The same activity serves both the loader and the dislike callback of each ad.
     */
    private val activity = context.getActivity()
    private val adLoader = TTAdSdk.getAdManager().createAdNative(activity)

    private val adSlot =
        AdSlot.Builder().setCodeId("YOUR_BANNER_CODE_ID").build()

    /**
     * Epoch milliseconds before which the AutoRefresh loop skips its reload; 0 lets the first tick
     * reload.
     */
    private var nextShowTime = 0L
    private var isClosed = false
    private var shownAd: TTNativeExpressAd? = null
    sealed class ShowPolicy {
        data object Once : ShowPolicy()
        data class AutoRefresh(val duration: Duration) : ShowPolicy()
    }

    /**
     * Under AutoRefresh this never returns normally and ends only when the calling coroutine is
     * cancelled during delay.
     */
    suspend fun start() {
        isStarted = true
        when (showPolicy) {
            is ShowPolicy.AutoRefresh -> {
                loadBannerView()
                while(true) {
                    delay(showPolicy.duration)
                    // Example: with a 30 s duration and a manual refresh at time t, nextShowTime
                    // is t + 60 s, so the ticks inside that window do not reload.
                    if (nextShowTime < System.currentTimeMillis()) loadBannerView()
                }
            }
            ShowPolicy.Once -> loadBannerView()
        }
    }

    fun refreshManually() {
        loadBannerView()
        when (showPolicy) {
            is ShowPolicy.AutoRefresh -> {
                // Twice the duration keeps the next one or two loop ticks from firing right after
                // a manual load.
                nextShowTime = System.currentTimeMillis() + showPolicy.duration.inWholeMilliseconds * 2
            }
            else -> {}
        }
    }

    /**
     * The request is asynchronous and its result is applied in the listener; onError does nothing,
     * so a failed load leaves the current banner shown.
     */
    private fun loadBannerView() {
        adLoader.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                // A null or empty list changes nothing, and any ads after the first are ignored.
                ads?.takeIf { it.isNotEmpty() }?.let { ads ->
                    ads[0].let { ad ->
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
                                isClosed = true
                                when(showPolicy) {
                                    is ShowPolicy.AutoRefresh -> {
                                        // After a dismissal, hold off the next banner for 3 to 6 minutes
                                        nextShowTime = System.currentTimeMillis() + (3..6).random() * 60 * 1000L
                                    }
                                    else -> {}
                                }
                            }

                            override fun onCancel() {
                            }

                            override fun onShow() {
                            }

                        })
                        // An ad without a view is dropped and the old banner stays in place.
                        ad.expressAdView?.let {
                            // The old ad is destroyed before the new one is stored, so at most one
                            // ad is held at a time.
                            shownAd?.destroy()
                            shownAd = ad
                            this@BannerView.removeAllViews()
                            this@BannerView.addView(it)
                        }
                    }
                }
            }

            override fun onError(code: Int, message: String?) {
            }

        })
    }
}
