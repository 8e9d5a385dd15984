/*
 * End-to-end Robolectric tests of the home screen's jobs: search across installed sources,
 * history, feedback, the tutorial link, the app-lock switch and the storage permission request.
 * Each test seeds what it needs, an extension through AppHost or rows through the SQL driver, then
 * calls launchHome. launchHome scripts the test server's answers, launches MainActivity, and waits
 * until no dialog is up and the app info request has gone out. Tests then find nodes by their
 * on-screen text and check the UI, the request the server received, preferences, or the intents
 * and permissions Robolectric recorded.
 */
package eu.kanade.tachiyomi

import AppHost
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.cash.sqldelight.db.SqlDriver
import eu.kanade.presentation.more.settings.screen.SettingsSecurityScreen
import eu.kanade.tachiyomi.ui.main.MainActivity
import eu.kanade.tachiyomi.util.HardwareUtils
import eu.kanade.tachiyomi.util.storage.DiskUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInCatalogue
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Resolved from the test application each time it is read.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /** Starts the app against a server that answers the app info and feedbackCode for feedback. */
    private fun launchHome(gettingStartUrl: String = "", feedbackCode: Int = 1): ActivityScenario<MainActivity> {
        // The script must be set before launch because the app asks for app info while starting.
        // gettingStartUrl is spliced into that answer's config, and every path not listed gets a
        // plain verified answer.
        TestServer.script {
            when (it.url.encodedPath) {
                "/api/app/get_app_info" -> TestServer.verified(1, data = """{"info":{"param_extend_config":{"gettingStartUrl":"$gettingStartUrl"}}}""")
                "/api/app/push_feedback_info" -> TestServer.verified(feedbackCode, "x")
                else -> TestServer.verified(1)
            }
        }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Waits for the start-up dialogs to close and for the app info request to go out, so the
        // config is in place before the test acts; each wait throws after five seconds.
        rule.waitUntil(5_000) { rule.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
        rule.waitUntil(5_000) { TestServer.sent("/api/app/get_app_info") != null }
        rule.waitForIdle()
        return scenario
    }


    @Test
    fun searchListsWhatEachLoadedSourceFinds() {
        // Installs an extension whose catalogue class is given by name, so search has a source to
        // query; the query must match one title and not the other.
        AppHost.installExtension("standin.extension", StandInCatalogue::class.java.name)
        launchHome()
        // The query goes into the only text field and is sent by the IME action.
        rule.onNode(hasSetTextAction()).performTextInput("海贼")
        rule.onNode(hasSetTextAction()).performImeAction()
        rule.waitForText("海贼王")
        // Results are grouped under the source's name.
        rule.onNodeWithText("替身图源").assertIsDisplayed()
        assertTrue(rule.onAllNodes(hasText("火影忍者")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun searchThatNothingMatchesSaysSo() {
        AppHost.installExtension("standin.extension", StandInCatalogue::class.java.name)
        launchHome()
        rule.onNode(hasSetTextAction()).performTextInput("不存在的漫画")
        rule.onNode(hasSetTextAction()).performImeAction()
        rule.waitForText("没有找到结果")
    }

    @Test
    fun historyListsTheLastReadChapterOfEachMangaNewestFirst() {
        clearLibrary()
        // Two mangas: the first has chapters 1 and 2, read at 1000 and 3000, and the second has
        // chapter 7, read at 2000. History keeps one row per manga, its latest read, so the rows
        // are chapter 2 (3000) and then chapter 7 (2000).
        Injekt.get<SqlDriver>().run {
            execute(null, "INSERT INTO mangas(_id, source, url, title) VALUES (1, 1, '/a', '甲漫画'), (2, 1, '/b', '乙漫画')", 0)
            execute(null, "INSERT INTO chapters(_id, manga_id, url, name, chapter_number) VALUES (1, 1, '/a1', 'a1', 1), (2, 1, '/a2', 'a2', 2), (3, 2, '/b7', 'b7', 7)", 0)
            execute(null, "INSERT INTO history(chapter_id, last_read) VALUES (1, 1000), (2, 3000), (3, 2000)", 0)
        }
        launchHome()
        rule.onNodeWithText("历史记录").performClick()
        rule.waitForText("甲漫画")
        // Takes the first text of each node containing the chapter marker; these are the history
        // rows in on-screen order.
        val rows = rule.onAllNodes(hasText("话", substring = true)).fetchSemanticsNodes().map { it.config[androidx.compose.ui.semantics.SemanticsProperties.Text].first().text }
        assertEquals(2, rows.size)
        assertTrue(rows[0].startsWith("第 2 话") && rows[1].startsWith("第 7 话"))
    }

    @Test
    fun emptyHistorySaysSo() {
        // Cleared so that rows left by another test cannot fill the list.
        clearLibrary()
        launchHome()
        rule.onNodeWithText("历史记录").performClick()
        rule.waitForText("暂无阅读记录")
    }

    @Test
    fun feedbackIsSentWithTheDeviceCodeAndKeptAfterTheDialog() {
        launchHome()
        rule.onNodeWithText("反馈问题").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("打开就闪退")
        rule.onNodeWithText("提交").performClick()
        rule.waitForText("反馈成功，感谢你的反馈！")
        // The request carries the typed text and the device code from HardwareUtils.
        val sent = TestServer.sent("/api/app/push_feedback_info")!!
        assertEquals("打开就闪退", sent["content"])
        assertEquals(HardwareUtils.getAndroidId(app), sent["device_code"])
        // After the success dialog is dismissed, the typed text is still in the field.
        rule.onNodeWithText("确定").performClick()
        rule.onNodeWithText("打开就闪退").assertIsDisplayed()
    }

    @Test
    fun refusedFeedbackShowsTheFailedDialog() {
        // feedbackCode 0 makes the server answer the feedback request with code 0, which the app
        // shows as a failure.
        launchHome(feedbackCode = 0)
        rule.onNodeWithText("反馈问题").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("x")
        rule.onNodeWithText("提交").performClick()
        rule.waitForText("反馈失败，请稍后再试")
    }

    @Test
    fun tutorialOpensTheLink() {
        // The link reaches the app through the app info config. The click must start a VIEW intent
        // for exactly that URI, read back from Robolectric's record of started activities.
        launchHome(gettingStartUrl = "http://127.0.0.1/tutorial")
        rule.onNodeWithText("视频教程").performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("http://127.0.0.1/tutorial"), started.data)
    }

    @Test
    fun tutorialWithoutALinkSaysThereIsNone() {
        // With an empty link, a message appears instead of an activity starting.
        launchHome(gettingStartUrl = "")
        rule.onNodeWithText("视频教程").performClick()
        rule.onNodeWithText("暂无使用教程链接").assertIsDisplayed()
    }

    @Test
    fun appLockSwitchIsKeptInPreferences() {
        launchHome()
        rule.onNodeWithText("应用锁").performClick()
        // The toggle is checked against the preference from SettingsSecurityScreen.appLock, once
        // after switching on and once after switching off.
        rule.onNode(isToggleable()).performClick()
        assertTrue(SettingsSecurityScreen.appLock().get())
        rule.onNode(isToggleable()).performClick()
        assertTrue(!SettingsSecurityScreen.appLock().get())
    }

    @Test
    fun storagePermissionIsAskedOnlyWhileNotGranted() {
        // The first launch, without the permission, must request exactly that permission. After it
        // is granted on the application, a second launch requests nothing, so
        // lastRequestedPermission is null.
        launchHome().onActivity { assertEquals(DiskUtil.STORAGE_PERMISSION, shadowOf(it).lastRequestedPermission.requestedPermissions.single()) }
        shadowOf(app).grantPermissions(DiskUtil.STORAGE_PERMISSION)
        launchHome().onActivity { assertEquals(null, shadowOf(it).lastRequestedPermission) }
    }
}
