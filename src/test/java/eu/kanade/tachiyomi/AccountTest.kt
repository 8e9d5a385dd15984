/*
 * Robolectric tests that run the account, verification and update code against a scripted
 * TestServer, then check what lands in preferences, in flags and on screen. Each test scripts the
 * server's answers by request path, puts the preferences it relies on into a known state, shows
 * screens with showScreen and waits for dialog texts before asserting. The numbers asserted are
 * the ones in memberServer's JSON.
 */
package eu.kanade.tachiyomi

import android.content.Intent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.data.verification.ApplicationInfo
import eu.kanade.tachiyomi.data.verification.Version
import eu.kanade.tachiyomi.ui.setting.VerificationScreen
import eu.kanade.tachiyomi.ui.user.UserPreferences
import eu.kanade.tachiyomi.ui.user.UserScreen
import eu.kanade.tachiyomi.ui.user.UserScreenModel
import eu.kanade.tachiyomi.util.ApplicationInfoContainer
import eu.kanade.tachiyomi.util.RangeTimeExecutor
import eu.kanade.tachiyomi.util.VerificationUtil
import eu.kanade.tachiyomi.util.ads.AdFreeFlag
import eu.kanade.tachiyomi.util.ads.EndTimePreferences
import eu.kanade.tachiyomi.util.ads.PersistentDataStore
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * An empty compose rule sets no content itself; the nodes it searches are those of the screens
     * shown by showScreen.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val userPreferences get() = Injekt.get<UserPreferences>()

    /**
     * Placed under UserScreen, so that leaving UserScreen after a login reveals this text.
     */
    private object BelowScreen : Screen() {
        @Composable
        override fun Content() = Text("下层页面")
    }

    /** A member server that knows one account, reader / secret, with the given private data. */
    private fun memberServer(privateData: String = """{"inviteCount":3,"previousInviteCount":1,"adsEndTime":-1,"premiumEndTime":5000}""") =
        TestServer.script {
            val form = TestServer.form(it)
            // Routes by path. Register refuses only "reader" as taken. Login accepts only the
            // scripted account and password and returns user_id 7, with privateData under
            // data.userInfo.private_data. Any other path, such as the card check, gets code 0 with
            // the 卡密无效 reason.
            when (it.url.encodedPath) {
                "/api/member_app/register" ->
                    if (form["account"] == "reader") TestServer.verified(0, "该账号已被注册") else TestServer.verified(1)
                "/api/member_app/login" ->
                    if (form["account"] != "reader" || form["password"] != "secret") {
                        TestServer.verified(0, "账号或密码错误")
                    } else {
                        // privateData is spliced in as raw text, so it must be a JSON object.
                        TestServer.verified(1, data = """{"user_id":7,"user_token":"tok","data":{"userInfo":{"private_data":$privateData}}}""")
                    }
                else -> TestServer.verified(0, "卡密无效")
            }
        }

    /**
     * Sets the stored id and invite count to 0, the values that the refusal tests then expect to
     * stay unchanged.
     */
    private fun loggedOut() {
        userPreferences.id().set(0)
        userPreferences.inviteCount().set(0)
    }

    /**
     * Assumes the first two text fields are the account and then the password, in AccountForm's
     * order. Excluding text fields keeps the button match off any field.
     */
    private fun fillAndPress(account: String, password: String, button: String) {
        val fields = rule.onAllNodes(hasSetTextAction())
        // Replacing the text rather than typing it keeps saved text left over from an earlier form
        // out of the values.
        fields[0].performTextReplacement(account)
        fields[1].performTextReplacement(password)
        rule.onNode(hasText(button) and !hasSetTextAction()).performClick()
    }

    @Test
    fun registerThenLoginStoresTheAccountAndLeaves() {
        memberServer()
        PersistentDataStore.updateConfig { it.copy(uuid = "") }
        showScreen(BelowScreen, UserScreen())
        rule.onNodeWithText("没有账号？去注册").performClick()
        fillAndPress("newcomer", "pw", "注册")
        // After a successful register, the dialog's confirm button leads back to the login page.
        rule.waitForText("注册成功! 请重新登录后使用")
        rule.onNodeWithText("确定").performClick()
        rule.onNodeWithText("登录账号").assertIsDisplayed()

        // Logging in stores the server's values: id 7, the account name, the token, and from the
        // private data inviteCount 3, previousInviteCount 1 and adsEndTime -1.
        fillAndPress("reader", "secret", "登录")
        rule.waitForText("登录成功!")
        assertEquals(7, userPreferences.id().get())
        assertEquals("reader", userPreferences.username().get())
        assertEquals("tok", userPreferences.token().get())
        assertEquals(3, userPreferences.inviteCount().get())
        assertEquals(1, userPreferences.previousInviteCount().get())
        assertEquals(-1L, Injekt.get<EndTimePreferences>().adsEndTime().get())
        // An adsEndTime of -1 counts as ad-free without end.
        assertTrue(AdFreeFlag.isAdFree())
        rule.onNodeWithText("确定").performClick()
        // Confirming the success dialog closes UserScreen and reveals BelowScreen.
        rule.waitForText("下层页面")
    }

    @Test
    fun refusalsShowTheServersReason() {
        memberServer()
        loggedOut()
        showScreen(UserScreen())
        // A wrong password gets code 0 from the script, and the screen shows the server's reason
        // as it is.
        fillAndPress("reader", "wrong", "登录")
        rule.waitForText("账号或密码错误")
        rule.onNodeWithText("确定").performClick()
        rule.onNodeWithText("没有账号？去注册").performClick()
        // "reader" is the one name that the script treats as taken.
        fillAndPress("reader", "pw", "注册")
        rule.waitForText("该账号已被注册")
        assertEquals(0, userPreferences.id().get())
    }

    @Test
    fun accountBoundToAnotherInstallIsRefused() {
        // The account's private data names a different uuid from the one stored just after, so
        // login must be refused and nothing from it stored, not even inviteCount 9.
        memberServer(privateData = """{"inviteCount":9,"uuid":"another-install"}""")
        loggedOut()
        PersistentDataStore.updateConfig { it.copy(uuid = "this-install") }
        showScreen(UserScreen())
        fillAndPress("reader", "secret", "登录")
        rule.waitForText("该账号已绑定其他设备")
        assertEquals(0, userPreferences.id().get())
        assertEquals(0, userPreferences.inviteCount().get())
    }

    @Test
    fun logoutClearsTheAccount() {
        userPreferences.id().set(7)
        userPreferences.username().set("reader")
        userPreferences.inviteCount().set(3)
        // -1 makes this install ad-free without end, so isAdFree being false afterwards shows that
        // logout cleared it.
        AdFreeFlag.setFreeAdsEndTime(-1)
        UserScreenModel(ApplicationProvider.getApplicationContext()).logout()
        assertEquals(0, userPreferences.id().get())
        assertEquals("", userPreferences.username().get())
        assertEquals(0, userPreferences.inviteCount().get())
        assertFalse(AdFreeFlag.isAdFree())
    }

    @Test
    fun verificationStartsFromTheStoredKeyAndTheLicenceServiceRefuses() {
        memberServer()
        val verificationUtil = Injekt.get<VerificationUtil>()
        verificationUtil.keyRef.set("STORED-KEY")
        showScreen(VerificationScreen())
        rule.onNodeWithText("STORED-KEY").assertIsDisplayed()
        rule.onNode(hasSetTextAction()).performTextReplacement("NEW-KEY")
        rule.onNode(hasText("验证") and !hasSetTextAction()).performClick()
        // The card check falls to the script's fallback branch with code 0, so verification fails.
        rule.waitForText("验证未通过")
        // The key sent is the newly typed one, posted as the card field.
        assertEquals("NEW-KEY", TestServer.sent("/api/card_app/check")!!["card"])
        assertFalse(verificationUtil.activatedRef.get())
        assertTrue(rule.onAllNodes(hasText("激活时间", substring = true)).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun purchaseOpensTheLinkOrShowsTheHint() {
        val container = Injekt.get<ApplicationInfoContainer>()
        // With a purchase URL set, pressing the button starts an ACTION_VIEW intent that carries
        // it, as Robolectric's shadow records.
        container.applicationInfo = ApplicationInfo(purchaseUrl = "http://127.0.0.1/buy")
        showScreen(VerificationScreen())
        rule.onNodeWithText("购买密钥").performClick()
        val started = shadowOf(ApplicationProvider.getApplicationContext<App>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("http://127.0.0.1/buy", started.dataString)

        // A blank URL, here a single space, leads to the hint being shown instead.
        container.applicationInfo = ApplicationInfo(purchaseUrl = " ")
        showScreen(VerificationScreen())
        // More than one node carries the button text once the screen is shown again; the click
        // goes to the second.
        rule.onAllNodes(hasText("购买密钥"))[1].performClick()
        rule.onNodeWithText("请前往设置→关于→项目文档→程序更新和密钥更新更新").assertIsDisplayed()
    }

    @Test
    fun checkUpdateAnswersOnlyANewerVersion() = runBlocking {
        val verificationUtil = Injekt.get<VerificationUtil>()
        // The script answers every path the same way, so each call below sees this list.
        TestServer.script { TestServer.verified(1, data = """{"list":[{"number":"50002"}]}""") }
        // 50002 is newer than the current 50001, so it is returned, and the current version goes
        // out as version_id.
        assertEquals(Version("50002"), verificationUtil.checkUpdate("50001"))
        assertEquals("50001", TestServer.sent("/api/app/get_version_update")!!["version_id"])
        assertNull(verificationUtil.checkUpdate("50002"))
        TestServer.script { TestServer.verified(1, data = """{"list":[]}""") }
        assertNull(verificationUtil.checkUpdate("50002"))
        TestServer.script { TestServer.json("", status = 500) }
        // A 500 reply with an empty body answers null rather than throwing.
        assertNull(verificationUtil.checkUpdate("50001"))
    }

    @Test
    fun rangeTimeExecutorRunsOnceAtATime() {
        val runs = AtomicInteger()
        // A 2..2 range fixes every wait at 2 minutes, so the first answer is 2.
        val executor = RangeTimeExecutor(range = 2..2, valueIfNotAllowRunning = -1) { runs.incrementAndGet() }
        assertEquals(2, executor.run())
        // The job is still active, so the second call gets valueIfNotAllowRunning.
        assertEquals(-1, executor.run())
        // block runs at once and then waits 2 minutes, so the count reaches 1 and stays there for
        // the rest of the test.
        waitFor { runs.get() == 1 }
    }
}
