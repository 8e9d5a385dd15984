/*
 * Robolectric tests of ShareScreenViewModel: activating a friend's share code, refreshing the
 * invite count and granting tier rewards, and showing the rules and the last reward. signedIn sets
 * a username, zeroes both invite counts, and marks this install with a known uuid and as not
 * activated. It then creates and initializes a fresh model and waits for loading to end. Each test
 * scripts TestServer through shareServer, calls one model action and waits on the model state,
 * then checks the dialog, the form the server received and the stored flags.
 */
package eu.kanade.tachiyomi

import androidx.test.core.app.ApplicationProvider
import eu.kanade.tachiyomi.ui.setting.share.Rule
import eu.kanade.tachiyomi.ui.setting.share.ShareScreenViewModel
import eu.kanade.tachiyomi.ui.setting.share.ShareScreenViewModel.Dialog
import eu.kanade.tachiyomi.ui.setting.share.ShareSpecificationUtils
import eu.kanade.tachiyomi.ui.user.UserPreferences
import eu.kanade.tachiyomi.util.ads.AdFreeFlag
import eu.kanade.tachiyomi.util.ads.PersistentDataStore
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    /**
     * Looked up in Injekt on each access.
     */
    private val preferences get() = Injekt.get<UserPreferences>()
    private lateinit var model: ShareScreenViewModel

    @Before
    fun signedIn() {
        preferences.username().set("reader")
        preferences.inviteCount().set(0)
        preferences.previousInviteCount().set(0)
        // The server account's uuid is compared with this value: an empty or equal uuid passes,
        // and another install's uuid is refused.
        PersistentDataStore.updateConfig { it.copy(uuid = "this-install", isActivated = false) }
        // app-1 goes out as appid with each activation, as activatingAShareCode asserts.
        model = ShareScreenViewModel(ApplicationProvider.getApplicationContext(), "app-1")
        model.initialize()
        waitFor { !model.state.value.isLoading }
    }

    /** A share server whose account holds privateData; it takes any code but "unknown". */
    private fun shareServer(privateData: String) = TestServer.script {
        // GET requests read the account, and POSTs are forms. Only the account "unknown" is
        // refused, with code 0 and a message the model shows as is.
        when {
            it.method == "GET" -> TestServer.json("""{"code":1,"message":"ok","data":$privateData}""")
            TestServer.form(it)["account"] == "unknown" -> TestServer.json("""{"code":0,"message":"用户不存在","data":null}""")
            else -> TestServer.json("""{"code":1,"message":"ok","data":null}""")
        }
    }

    /**
     * Waits for loading to end, then returns the state so that assertions see the settled result.
     */
    private fun settled(): ShareScreenViewModel.State {
        waitFor { !model.state.value.isLoading }
        return model.state.value
    }

    @Test
    fun activatingAShareCode() {
        shareServer("{}")
        model.activeShareCode("friend")
        assertEquals(Dialog.ActiveSuccess, settled().dialog)
        // Activation is a form POST to /vs-user with appid and the typed code; success sets
        // isActivated in both the model state and PersistentDataStore.
        assertEquals(mapOf("appid" to "app-1", "account" to "friend"), TestServer.sent("/vs-user"))
        assertTrue(settled().isActivated && PersistentDataStore.getConfig().isActivated)
    }

    @Test
    fun shareCodesThatAreRefused() {
        shareServer("{}")
        model.activeShareCode("")
        // This check waits for the dialog itself rather than for loading to end.
        waitFor { model.state.value.dialog != null }
        assertEquals(Dialog.Custom("邀请码不能为空!"), model.state.value.dialog)
        // A code equal to the signed-in username is refused; "unknown" shows the server's message,
        // and a 500 answer maps to NetworkError. None of these activates the install.
        model.activeShareCode("reader")
        assertEquals(Dialog.Custom("你不能激活自己的分享码！"), settled().dialog)
        model.activeShareCode("unknown")
        waitFor { model.state.value.dialog == Dialog.Custom("用户不存在") }
        TestServer.script { TestServer.json("", status = 500) }
        model.activeShareCode("friend")
        waitFor { model.state.value.dialog == Dialog.NetworkError }
        assertTrue(!PersistentDataStore.getConfig().isActivated)
    }

    @Test
    fun reachingANewTierStoresItsEndTimes() {
        // 4 invites against 1 before: the highest tier reached by 4 is Rule(3, 7, 3). It is new
        // since 1, so the model posts it to /vs-user/pic with pic 3, this install's uuid, and aet,
        // an ads end time seven days after now; the 5 s slack covers the time between before and
        // the request.
        shareServer("""{"inviteCount":4,"previousInviteCount":1,"uuid":""}""")
        val before = System.currentTimeMillis()
        model.refreshTotalInvited()
        waitFor { model.state.value.dialog is Dialog.GetIncentive }
        val stored = TestServer.sent("/vs-user/pic")!!
        assertEquals("3", stored["pic"])
        assertEquals("this-install", stored["uuid"])
        val adsEnd = stored["aet"]!!.toLong() - before
        assertTrue(adsEnd in TimeUnit.DAYS.toMillis(7)..TimeUnit.DAYS.toMillis(7) + 5_000)
        assertEquals(Rule(3, 7, 3), (model.state.value.dialog as Dialog.GetIncentive).rule)
        assertEquals(4, model.state.value.totalInvited)
        // The count is saved to preferences, and the stored ads end time makes the app ad-free.
        assertEquals(4, preferences.inviteCount().get())
        assertTrue(AdFreeFlag.isAdFree())
    }

    @Test
    fun aTierAlreadyTakenShowsItsEndTimesWithoutStoringAgain() {
        // previousInviteCount equals inviteCount, so the tier was already taken. End times of -1
        // show as the forever label for both, and nothing is posted.
        shareServer("""{"inviteCount":10,"previousInviteCount":10,"adsEndTime":-1,"premiumEndTime":-1,"uuid":"this-install"}""")
        model.refreshTotalInvited()
        waitFor { model.state.value.dialog is Dialog.GetIncentive }
        assertEquals(Dialog.GetIncentive(Rule(10, -1, 30), "永久", "永久"), model.state.value.dialog)
        assertNull(TestServer.sent("/vs-user/pic"))
    }

    @Test
    fun noInvitesOrAnotherInstallGiveNothing() {
        // Zero invites reach no tier and give no dialog; a count that reaches a tier but comes
        // with another install's uuid is refused, and nothing is posted.
        shareServer("""{"inviteCount":0}""")
        model.refreshTotalInvited()
        assertNull(settled().dialog)
        shareServer("""{"inviteCount":5,"uuid":"another-install"}""")
        model.refreshTotalInvited()
        waitFor { model.state.value.dialog != null }
        assertEquals(Dialog.Custom("该账号已绑定其他设备"), model.state.value.dialog)
        assertNull(TestServer.sent("/vs-user/pic"))
    }

    @Test
    fun specificationsAndTheLastIncentive() {
        model.showShareSpecifications()
        assertEquals(Dialog.ShareSpecifications(ShareSpecificationUtils.getShareSpecifications()), model.state.value.dialog)
        model.closeDialog()
        // showLastIncentive reads the stored invite count: at 0 it shows nothing, and at 6 it
        // shows Rule(5, 30, 7), the highest tier at or below 6.
        model.showLastIncentive()
        assertNull(model.state.value.dialog)
        preferences.inviteCount().set(6)
        model.showLastIncentive()
        assertEquals(Rule(5, 30, 7), (model.state.value.dialog as Dialog.GetIncentive).rule)
    }

    @Test
    fun nearestRuleIsTheHighestTierReached() {
        // Returns the highest tier whose needInvited is at or below the count: none for 0, tier 1
        // for 1, tier 3 for 4, and the top tier, 20, for any larger count such as 500.
        assertNull(ShareSpecificationUtils.findNearestRule(0))
        assertEquals(1, ShareSpecificationUtils.findNearestRule(1)?.needInvited)
        assertEquals(3, ShareSpecificationUtils.findNearestRule(4)?.needInvited)
        assertEquals(20, ShareSpecificationUtils.findNearestRule(500)?.needInvited)
    }
}
