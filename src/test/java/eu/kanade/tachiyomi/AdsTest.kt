/*
 * Robolectric tests of the ad code: banner ads in Compose and in views, the banner controller,
 * interstitials, the banner helper, the ad-free window and the ad preferences. adsOn runs before
 * each test, takes an activity from startActivity and resets the global ad flags. Each test then
 * drives the ad code and checks what lands in the view tree or in the flags. Banner tests tell one
 * load from the next by the identity of the child view, so a reload shows up as a different
 * object, not a different count. The auto-refresh tests run the view's start loop on a background
 * scope and cancel it at the end.
 */
package eu.kanade.tachiyomi

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import eu.kanade.tachiyomi.ui.component.BannerAd
import eu.kanade.tachiyomi.ui.component.BannerAdController
import eu.kanade.tachiyomi.ui.component.BannerView
import eu.kanade.tachiyomi.util.ads.AdFreeFlag
import eu.kanade.tachiyomi.util.ads.AdUtils
import eu.kanade.tachiyomi.util.ads.BannerAdUtil
import java.time.LocalDate
import java.time.ZoneId
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tachiyomi.core.preference.PreferenceStore
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * An empty compose rule holds no activity of its own, so tests set content on the activity
     * they start and use the rule only to wait for idle.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Set again by adsOn before each test; tests that need a second activity build their own.
     */
    private lateinit var activity: ComponentActivity

    @Before
    fun adsOn() {
        // The ad flags are global and outlive a single test, so each test starts with ads on. An
        // end time of 0 lies in the past, so it is not ad-free, like the past-time case in
        // adFreeWindow.
        activity = startActivity()
        AdFreeFlag.disableAds = false
        AdFreeFlag.setFreeAdsEndTime(0)
    }

    /**
     * Walks ViewGroups depth first and collects each TextView whose text is exactly the ad label.
     * The Compose banner test counts these labels to see that an ad loaded, and compares their
     * identity to tell one load from the next.
     */
    private fun View.adLabels(): List<View> = when {
        this is TextView && text == "广告" -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).adLabels() }
        else -> emptyList()
    }

    /** The placeholder ad's close button reports a dislike. */
    private fun dislike(ad: View) = (ad as ViewGroup).getChildAt(1).let { (it as Button).performClick() }

    @Test
    fun bannerAdLandsInItsFrameAndRefreshesWhenItsKeyChanges() {
        // Changing this key recomposes BannerAd, which must load a fresh ad in place of the first
        // one.
        var key by mutableStateOf(0)
        activity.setContent { BannerAd(BannerView.ShowPolicy.Once, key) }
        waitFor { activity.window.decorView.adLabels().size == 1 }
        val first = activity.window.decorView.adLabels().single()
        key = 1
        // Lets the recomposition with the new key run before polling for the new label; the label
        // count stays at one, so the wait compares identity.
        rule.waitForIdle()
        waitFor { activity.window.decorView.adLabels().single() !== first }
    }

    @Test
    fun bannerViewOnceLoadsOneBanner() {
        val view = BannerView(activity, BannerView.ShowPolicy.Once)
        // start suspends, so runBlocking keeps the test thread waiting until it returns under the
        // Once policy; idleMain then runs before the child count is checked.
        runBlocking { view.start() }
        idleMain()
        assertTrue(view.isStarted)
        assertEquals(1, view.childCount)
    }

    @Test
    fun bannerViewAutoRefreshReloadsAndHoldsOffAfterAManualRefresh() {
        // The 500 ms period sets the timeline below. After the first automatic reload,
        // refreshManually swaps the child at once. 400 ms later, still inside the hold-off, the
        // child must be the same object, and only after that may the loop replace it.
        val view = BannerView(activity, BannerView.ShowPolicy.AutoRefresh(500.milliseconds))
        // Launching on Default keeps the test thread free to poll and to drain the main looper;
        // scope.cancel stops the loop at the end.
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch { view.start() }
        waitFor { view.childCount == 1 }
        val first = view.getChildAt(0)
        waitFor { view.getChildAt(0) !== first }
        view.refreshManually()
        idleMain()
        val manual = view.getChildAt(0)
        Thread.sleep(400)
        idleMain()
        assertSame(manual, view.getChildAt(0))
        waitFor { view.getChildAt(0) !== manual }
        scope.cancel()
    }

    @Test
    fun bannerViewDislikeHoldsOffAutoRefresh() {
        // A 50 ms period fits several reloads into the 300 ms window below, so an unchanged child
        // after that window shows the loop loaded nothing after the dislike.
        val view = BannerView(activity, BannerView.ShowPolicy.AutoRefresh(50.milliseconds))
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch { view.start() }
        waitFor { view.childCount == 1 }
        dislike(view.getChildAt(0))
        // Loads asked for before the dislike still land; none after it.
        Thread.sleep(100)
        idleMain()
        // Taken after the in-flight loads have settled; this child must stay.
        val held = view.getChildAt(0)
        Thread.sleep(300)
        idleMain()
        assertSame(held, view.getChildAt(0))
        scope.cancel()
    }

    @Test
    fun bannerAdControllerSkipsRefreshesAfterADislikeAndStopsWithItsActivity() {
        // Same sequence as the BannerView tests, but through the controller with refresh called by
        // hand. After the dislike, a manual refresh changes nothing and isClosed reports true.
        val controller = BannerAdController(activity, BannerAdController.ShowPolicy.AutoRefresh(50.milliseconds))
        controller.start()
        waitFor { controller.bannerView != null }
        val first = controller.bannerView!!
        controller.refresh()
        waitFor { controller.bannerView !== first }
        dislike(controller.bannerView!!)
        Thread.sleep(100)
        idleMain()
        val held = controller.bannerView
        controller.refresh()
        Thread.sleep(200)
        idleMain()
        assertSame(held, controller.bannerView)
        assertTrue(controller.isClosed)

        // Its loop ends with its activity.
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // Destroying the owning activity must end this controller's loop: after a settle period
        // the banner stays the same object for another 200 ms, four of its 50 ms periods.
        val closing = BannerAdController(owner.get(), BannerAdController.ShowPolicy.AutoRefresh(50.milliseconds))
        closing.start()
        waitFor { closing.bannerView != null }
        owner.destroy()
        Thread.sleep(100)
        idleMain()
        val last = closing.bannerView
        Thread.sleep(200)
        idleMain()
        assertSame(last, closing.bannerView)
    }

    @Test
    fun interstitialShowsUnlessAdsAreOffOrFree() {
        // The count is read from the class, not an instance, so it is shared across tests; it is
        // compared as a delta from this starting value.
        val shown = TTFullScreenVideoAd.getShownCount()
        AdUtils.loadInterstitialAD(activity, AdConstants.FULL_INTERSTITIAL_ID)
        idleMain()
        assertEquals(shown + 1, TTFullScreenVideoAd.getShownCount())

        // Neither disableAds nor an ad-free end time one minute ahead may show the ad, so after
        // both calls the count is still one above the start.
        AdFreeFlag.disableAds = true
        AdUtils.loadInterstitialAD(activity, AdConstants.FULL_INTERSTITIAL_ID)
        AdFreeFlag.disableAds = false
        AdFreeFlag.setFreeAdsEndTime(System.currentTimeMillis() + 60_000)
        AdUtils.loadInterstitialAD(activity, AdConstants.FULL_INTERSTITIAL_ID)
        idleMain()
        assertEquals(shown + 1, TTFullScreenVideoAd.getShownCount())
    }

    @Test
    fun bannerAdUtilFillsTheContainerUnlessOffFreeOrCoolingDown() {
        // Each call loads into a fresh FrameLayout, so the child count reflects only that call.
        fun load(includeFreeAd: Boolean) = FrameLayout(activity).also {
            BannerAdUtil.loadBannerAd(activity, it, includeFreeAd)
            idleMain()
        }
        AdFreeFlag.disableAds = true
        assertEquals(0, load(includeFreeAd = false).childCount)
        AdFreeFlag.disableAds = false
        AdFreeFlag.setFreeAdsEndTime(System.currentTimeMillis() + 60_000)
        // While ad-free, a call with includeFreeAd true leaves the container empty, but a call
        // with false still fills it.
        assertEquals(0, load(includeFreeAd = true).childCount)
        val container = load(includeFreeAd = false)
        assertEquals(1, container.childCount)

        // The dislike empties the container and makes the next load add nothing even with
        // includeFreeAd false; this is the cooling-down case in the test name.
        dislike(container.getChildAt(0))
        assertEquals(0, container.childCount)
        assertEquals(0, load(includeFreeAd = false).childCount)
    }

    @Test
    fun adFreeWindow() {
        // -1 marks a window with no end: it is ad-free, and the expiry text is the fixed forever
        // label.
        AdFreeFlag.setFreeAdsEndTime(-1)
        assertTrue(AdFreeFlag.isAdFree())
        assertEquals("永久", AdFreeFlag.getExpiredDate())
        AdFreeFlag.setFreeAdsEndTime(System.currentTimeMillis() + 60_000)
        assertTrue(AdFreeFlag.isAdFree())
        AdFreeFlag.setFreeAdsEndTime(System.currentTimeMillis() - 1)
        assertFalse(AdFreeFlag.isAdFree())
        // The expiry text is built from the local month, day and hour, so the instant is made in
        // the system zone; this keeps the expected string the same wherever the test runs.
        val noon = LocalDate.of(2026, 3, 5).atTime(14, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        AdFreeFlag.setFreeAdsEndTime(noon)
        assertEquals("03月05号14点", AdFreeFlag.getExpiredDate())
    }

    @Test
    fun adPreferences() {
        val preferences = AdPreferences(Injekt.get())
        // The flag is stored under the string key written directly below, as a timestamp. A value
        // one day old reads as false, so the flag counts only for the current day.
        val played = preferences.todayInterstitialPlayed()
        assertFalse(played.get())
        played.set(true)
        assertTrue(played.get())
        val yesterday = System.currentTimeMillis() - 24 * 3600 * 1000L
        Injekt.get<PreferenceStore>().getString("is_today_interstitial_played").set(yesterday.toString())
        assertFalse(played.get())

        // lastRewardWatchCompleted defaults to true until it is set.
        assertTrue(preferences.lastRewardWatchCompleted().get())
        preferences.lastRewardWatchCompleted().set(false)
        assertFalse(preferences.lastRewardWatchCompleted().get())
    }
}
