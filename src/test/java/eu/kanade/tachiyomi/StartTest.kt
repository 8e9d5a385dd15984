/*
 * Robolectric tests of how the app starts. Each test launches MainActivity or CrashActivity
 * against answers scripted on TestServer, then checks what the compose rule finds on screen.
 * answerAppInfo answers the app-info path with a given announcement and ad flag, and answers every
 * other path with a bare code 1. The AdFreeFlag and the app-lock preference are process-wide, so
 * the tests that change them set them back as their last step.
 */
package eu.kanade.tachiyomi

import android.app.Activity
import android.app.KeyguardManager
import android.view.ViewGroup
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import eu.kanade.presentation.more.settings.screen.SettingsSecurityScreen
import eu.kanade.tachiyomi.crash.CrashActivity
import eu.kanade.tachiyomi.data.verification.ApplicationInfo
import eu.kanade.tachiyomi.ui.main.MainActivity
import eu.kanade.tachiyomi.util.ads.AdFreeFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * An empty compose rule starts no activity of its own; it inspects compose content in whatever
     * activities the tests launch.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The announcement goes into the JSON unescaped, so it must hold no quotes or backslashes. For
     * example, "公告" with false gives
     * {"info":{"param_extend_config":{"announcement":"公告","disableAds":false}}}, which verified
     * then quotes as the data text.
     */
    private fun answerAppInfo(announcement: String, disableAds: Boolean = false) = TestServer.script {
        when (it.url.encodedPath) {
            "/api/app/get_app_info" -> TestServer.verified(
                1,
                data = """{"info":{"param_extend_config":{"announcement":"$announcement","disableAds":$disableAds}}}""",
            )
            else -> TestServer.verified(1)
        }
    }

    @Test
    fun startShowsHomeWithTheServersAnnouncement() {
        answerAppInfo("服务器公告", disableAds = true)
        ActivityScenario.launch(MainActivity::class.java)
        // The app info arrives over HTTP, so this runs the main looper until the text appears, for
        // up to 5 s.
        rule.waitForText("服务器公告")
        listOf("主页", "视频教程", "历史记录", "反馈问题", "应用锁").forEach { rule.onNodeWithText(it).assertIsDisplayed() }
        assertTrue(AdFreeFlag.disableAds)
        // Resetting the flag keeps later tests from seeing ads disabled.
        AdFreeFlag.disableAds = false
    }

    @Test
    fun unreachableServerKeepsTheOfflineAnnouncement() {
        // Every path gets HTTP 500 with an empty body.
        TestServer.script { TestServer.json("", status = 500) }
        ActivityScenario.launch(MainActivity::class.java)
        // Waiting for a recorded request shows the app tried the server, and waitForIdle lets the
        // failed call settle before the check.
        rule.waitUntil(5_000) { TestServer.requests.isNotEmpty() }
        rule.waitForIdle()
        // A fresh ApplicationInfo gives the default announcement, which must still be shown.
        rule.onNodeWithText(ApplicationInfo().announcement).assertIsDisplayed()
    }

    @Test
    fun appLockAsksForTheDeviceCredentialBeforeShowingTheApp() {
        answerAppInfo("公告")
        // The preference is set before launch, so it is already on when MainActivity starts.
        SettingsSecurityScreen.appLock().set(true)
        val context = ApplicationProvider.getApplicationContext<App>()
        // The keyguard is reported secure, so there is a device credential to confirm.
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val activity = startActivity(MainActivity::class.java)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.app.action.CONFIRM_DEVICE_CREDENTIAL", request.intent.action)
        // Until the credential request is answered, the content view holds nothing.
        assertEquals(0, activity.findViewById<ViewGroup>(android.R.id.content)!!.childCount)
        // A RESULT_OK answer to that request leads to exactly one child in the content view.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals(1, activity.findViewById<ViewGroup>(android.R.id.content)!!.childCount)
        SettingsSecurityScreen.appLock().set(false)
    }

    @Test
    fun crashOpensCrashScreenWithTheException() {
        val error = IllegalStateException("boom on main")
        // This calls the installed default handler directly on the test thread, so no real crash
        // takes place.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), error)
        val started = shadowOf(ApplicationProvider.getApplicationContext<App>()).nextStartedActivity
        assertEquals(CrashActivity::class.java.name, started.component!!.className)
        // CrashActivity is started with the very intent the handler sent.
        startActivity(CrashActivity::class.java, started)
        // error.toString() is "java.lang.IllegalStateException: boom on main".
        rule.onNodeWithText(error.toString()).assertIsDisplayed()
        rule.onNodeWithText("重新启动").performClick()
        val restarted = shadowOf(ApplicationProvider.getApplicationContext<App>()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restarted.component!!.className)
    }
}
