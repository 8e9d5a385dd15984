/*
 * Robolectric tests of separate pieces: source list rows and their keys, the alert and loading
 * dialogs, the history and updates SQL views, OkHttpUtils callbacks against the test server, the
 * Coil disk cache and app info, view bindings, and ApplicationInfo's serializers. Each test works
 * on the activity made by start or on objects taken from Injekt. Tests that touch the database or
 * the network first clear it or script the test server, then check results directly.
 */
package eu.kanade.tachiyomi

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.cash.sqldelight.db.SqlDriver
import com.velmetra.openads.http.OkHttpUtils
import eu.kanade.presentation.browse.SourceItemContentType
import eu.kanade.presentation.browse.SourceItemKey
import eu.kanade.presentation.browse.SourceUiModel
import eu.kanade.presentation.browse.SourceUiModelKey
import eu.kanade.presentation.browse.SourceUiModelType
import eu.kanade.presentation.browse.SourcesScreenItemContent
import eu.kanade.tachiyomi.data.verification.ApplicationInfo
import eu.kanade.tachiyomi.databinding.DownloadHeaderBinding
import eu.kanade.tachiyomi.databinding.DownloadItemBinding
import eu.kanade.tachiyomi.databinding.DownloadListBinding
import eu.kanade.tachiyomi.databinding.PrefWidgetSwitchMaterialBinding
import eu.kanade.tachiyomi.databinding.SourcePreferencesControllerBinding
import eu.kanade.tachiyomi.ui.browse.source.browse.BrowseSourceScreenModel
import eu.kanade.tachiyomi.ui.component.alertdialog.AlertDialog
import eu.kanade.tachiyomi.ui.component.alertdialog.AlertDialogInformation
import eu.kanade.tachiyomi.ui.component.alertdialog.LoadingDialog
import eu.kanade.tachiyomi.util.serializer
import eu.kanade.tachiyomi.util.serializer.CommaListSerializer
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.Call
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tachiyomi.domain.source.model.Source
import tachiyomi.view.HistoryViewQueries
import tachiyomi.view.UpdatesViewQueries
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
class PartsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var activity: ComponentActivity

    @Before
    fun start() {
        activity = startActivity()
    }

    @Test
    fun sourceRowsOpenHintAndPinByLockState() {
        // Two sources, one named in premiumSources; the header and both items feed a single
        // LazyColumn built with the key and content-type functions tested at the end.
        val plain = Source(1, "zh", "普通图源")
        val premium = Source(2, "zh", "高级图源")
        val items = listOf(SourceUiModel.Header("zh"), SourceUiModel.Item(plain), SourceUiModel.Item(premium))
        // Says whether the user shared the app. While it is false, the premium row opens a hint
        // instead of the source and its pin does nothing, as the events list shows.
        val unlocked = mutableStateOf(false)
        val events = mutableListOf<String>()
        val content = SourcesScreenItemContent(
            items = items,
            applicationInfo = ApplicationInfo(premiumSources = listOf("高级图源")),
            isSharedToFriend = unlocked,
            onClickItem = { source, listing -> events += "open ${source.name} $listing" },
            onLongClickItem = {},
            onClickPin = { events += "pin ${it.name}" },
            onClickPremiumHint = { events += "hint" },
        )
        activity.setContent {
            LazyColumn {
                items(items.size, SourceItemKey(SourceUiModelKey, items), SourceItemContentType(SourceUiModelType, items)) {
                    content.invoke(this, it)
                }
            }
        }
        rule.onNodeWithText("zh").assertIsDisplayed()
        rule.onNodeWithText("普通图源").performClick()
        rule.onNodeWithText("高级图源").performClick()
        // Index 1 is the second pin icon, the premium row's.
        rule.onAllNodesWithContentDescription("置顶")[1].performClick()
        unlocked.value = true
        rule.onNodeWithText("高级图源").performClick()
        rule.onAllNodesWithContentDescription("置顶")[1].performClick()
        val latest = BrowseSourceScreenModel.Listing.Latest
        // Expected order: the locked click gives only the hint, and the locked pin adds nothing.
        // Once unlocked, the same row opens with the Latest listing and can be pinned.
        assertEquals(listOf("open 普通图源 $latest", "hint", "open 高级图源 $latest", "pin 高级图源"), events)

        // Item keys are "source-" plus the source id, here 2 for the premium row at index 2.
        // Headers are keyed by their hashCode, and the content types are "header" and "item".
        assertEquals("source-2", SourceItemKey(SourceUiModelKey, items)(2))
        assertEquals(items[0].hashCode(), SourceUiModelKey(items[0]))
        assertEquals(listOf("header", "item"), listOf(0, 1).map { SourceItemContentType(SourceUiModelType, items)(it) })
    }

    @Test
    fun alertDialogShowsItsInformationAndLoadingDialogItsIndicator() {
        val calls = mutableListOf<String>()
        val information = mutableStateOf<AlertDialogInformation?>(null)
        activity.setContent {
            // While information is null no dialog shows. Setting it shows its title and message,
            // and the two buttons call onConfirm and onClose in the order they are clicked.
            AlertDialog(onDismissRequest = {}, onConfirm = { calls += "confirm" }, onClose = { calls += "close" }, information = information.value)
        }
        rule.waitForIdle()
        assertTrue(rule.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty())
        information.value = AlertDialogInformation("更新提示", "发现新版本")
        rule.onNodeWithText("更新提示").assertIsDisplayed()
        rule.onNodeWithText("发现新版本").assertIsDisplayed()
        rule.onNodeWithText("确定").performClick()
        rule.onNodeWithText("关闭").performClick()
        assertEquals(listOf("confirm", "close"), calls)

        // The loading dialog is shown on a second activity, on its own; its indicator is an
        // indeterminate progress bar.
        startActivity().setContent { LoadingDialog() }
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertIsDisplayed()
    }

    @Test
    fun libraryQueries() {
        clearLibrary()
        // Chapter 1 is read and was uploaded at 100, chapter 2 is unread at 200, and chapter 3, of
        // the other manga, is unread at 300. History keeps each manga's latest read: chapter 2
        // (3000) for alpha and chapter 3 for beta. The string argument filters by title, so "bet"
        // leaves only beta.
        Injekt.get<SqlDriver>().run {
            execute(null, "INSERT INTO mangas(_id, source, url, title) VALUES (1, 1, '/a', 'alpha'), (2, 1, '/b', 'beta')", 0)
            execute(
                null,
                "INSERT INTO chapters(_id, manga_id, url, name, chapter_number, read, date_upload) " +
                    "VALUES (1, 1, '/a1', 'a1', 1, 1, 100), (2, 1, '/a2', 'a2', 2, 0, 200), (3, 2, '/b1', 'b1', 1, 0, 300)",
                0,
            )
            execute(null, "INSERT INTO history(chapter_id, last_read, time_read) VALUES (1, 1000, 5), (2, 3000, 6), (3, 2000, 7)", 0)
        }
        val history = Injekt.get<HistoryViewQueries>()
        assertEquals(listOf(2L to "alpha", 3L to "beta"), history.history("").executeAsList().map { it.chapterId to it.title })
        assertEquals(listOf("beta"), history.history("bet").executeAsList().map { it.title })
        // getLatestHistory gives the newest read overall, 3000.
        assertEquals(3000L, history.getLatestHistory().executeAsOne().readAt!!.time)

        val updates = Injekt.get<UpdatesViewQueries>()
        // after = 100 keeps the chapters uploaded later than 100, chapters 2 and 3, compared as a
        // set because order is not asserted; limit 1 caps the rows at one. By read status, only
        // chapter 1 is read, and among unread chapters only chapter 3 is after 200.
        assertEquals(setOf(2L, 3L), updates.getRecentUpdates(after = 100, limit = 10).executeAsList().map { it.chapterId }.toSet())
        assertEquals(1, updates.getRecentUpdates(after = 0, limit = 1).executeAsList().size)
        assertEquals(listOf(1L), updates.getUpdatesByReadStatus(read = true, after = 0, limit = 10).executeAsList().map { it.chapterId })
        assertEquals(listOf(3L), updates.getUpdatesByReadStatus(read = false, after = 200, limit = 10).executeAsList().map { it.chapterId })
    }

    @Test
    fun okHttpUtilsReportsSuccessWithTheBodyAndErrorsWithTheCode() {
        // Answers /ok with a JSON body naming the request method and every other path with 404, so
        // one script serves both the success and the error path.
        TestServer.script { if (it.url.encodedPath == "/ok") TestServer.json("body of ${it.method}") else TestServer.json("no", status = 404) }
        val base = System.getProperty("app.base_url")
        // Wraps one async request. The callback stores either the body or "error" plus the code
        // and releases the latch, and the test fails if neither arrives within five seconds. The
        // latch also makes the callback's write to result visible on this thread.
        fun call(request: (OkHttpUtils.Callback<Any>) -> Unit): String {
            val latch = CountDownLatch(1)
            var result = ""
            request(
                object : OkHttpUtils.Callback<Any>() {
                    override fun onSuccess(call: Call, strResult: String) { result = strResult; latch.countDown() }
                    override fun onError(call: Call, errorCode: Int, errorString: String) { result = "error $errorCode"; latch.countDown() }
                },
            )
            assertTrue(latch.await(5, TimeUnit.SECONDS))
            return result
        }
        val utils = OkHttpUtils.getInstance()
        assertEquals("body of GET", call { utils.get("$base/ok", mapOf("a" to "1", "b" to "2"), it) })
        // GET sends the map as a query string in map order; POST sends it as a JSON body.
        assertEquals("a=1&b=2", TestServer.requests.last().url.encodedQuery)
        assertEquals("body of POST", call { utils.post("$base/ok", mapOf("n" to 3), it) })
        assertEquals("""{"n":3}""", TestServer.requests.last().body!!.utf8())
        // A null parameter map is accepted, and the 404 reaches onError with its code.
        assertEquals("error 404", call { utils.get("$base/missing", null, it) })
    }

    @Test
    fun diskCacheAndAppInfo() {
        // A second get returns the same instance, and its directory is image_cache under the
        // activity's cache dir.
        val cache = CoilDiskCache.get(activity)
        assertSame(cache, CoilDiskCache.get(activity))
        assertEquals(File(activity.cacheDir, "image_cache").path, cache.directory.toFile().path)
        assertTrue(AppInfo.getSupportedImageMimeTypes().containsAll(listOf("image/jpeg", "image/png", "image/webp")))
        // Version name and code come out the same as BuildConfig's.
        assertEquals(BuildConfig.VERSION_NAME to BuildConfig.VERSION_CODE, AppInfo.getVersionName() to AppInfo.getVersionCode())
    }

    @Test
    fun bindingsInflateUnderTheAppTheme() {
        // Each bind looks up its views and throws when one is missing.
        val inflater = LayoutInflater.from(activity)
        // Each assertSame checks that the named view is the layout's root itself; the list binding
        // has no such check and passes as long as inflate returns.
        DownloadHeaderBinding.inflate(inflater).run { assertSame(root, container) }
        DownloadItemBinding.inflate(inflater).run { assertSame(root, container) }
        DownloadListBinding.inflate(inflater)
        PrefWidgetSwitchMaterialBinding.inflate(inflater).run { assertSame(root, switchWidget) }
        SourcePreferencesControllerBinding.inflate(inflater).run { assertSame(root, recycler) }
    }

    @Test
    fun applicationInfoReadsItsListAndRangeFields() {
        // premiumSources arrives as one comma-separated string and is split with spaces trimmed,
        // and rewardShowRange as "low-high" becomes an IntRange. An empty string gives an empty
        // list, and encoding joins with commas and no spaces into one JSON string.
        val info = serializer.decodeFromString(ApplicationInfo.serializer(), """{"premiumSources":"甲, 乙","rewardShowRange":"5-9"}""")
        assertEquals(listOf("甲", "乙"), info.premiumSources)
        assertEquals(5..9, info.rewardShowRange)
        assertEquals(emptyList<String>(), serializer.decodeFromString(ApplicationInfo.serializer(), """{"premiumSources":""}""").premiumSources)
        assertEquals("\"甲,乙\"", serializer.encodeToString(CommaListSerializer, listOf("甲", "乙")))
    }
}
