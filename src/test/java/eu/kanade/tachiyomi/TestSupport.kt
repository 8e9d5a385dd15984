package eu.kanade.tachiyomi

import android.app.Activity
import android.content.Intent
import app.cash.sqldelight.db.SqlDriver
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.presentation.theme.TachiyomiTheme
import java.net.URI
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The tests' own server, on the port that app.base_url names (the pom sets it): each test scripts
 * its answers with [script] and reads what was sent from [requests].
 */
object TestServer {
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    private var answer: (RecordedRequest) -> MockResponse = { MockResponse.Builder().code(404).build() }

    val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request).also { requests += request }
        }
        start(URI(System.getProperty("app.base_url")).port)
    }

    fun script(answer: (RecordedRequest) -> MockResponse) {
        server
        requests.clear()
        this.answer = answer
    }

    fun form(request: RecordedRequest): Map<String, String> {
        val raw = if (request.method == "GET") request.url.encodedQuery.orEmpty() else request.body?.utf8().orEmpty()
        return raw.split('&').filter { '=' in it }.associate {
            val (key, value) = it.split('=', limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
    }

    fun sent(path: String): Map<String, String>? = requests.lastOrNull { it.url.encodedPath == path }?.let(::form)

    /** The verification server's answer, data as JSON text. */
    fun verified(code: Int, message: String = "", data: String = "{}") = json(
        """{"code":$code,"message":"$message","data":${org.json.JSONObject.quote(data)},"signature":"","timestamp":"0"}""",
    )

    fun json(body: String, status: Int = 200) = MockResponse.Builder().code(status).body(body).build()
}

/**
 * A started activity. Tests leave their activities open: under Robolectric, compose content that
 * one test leaves behind, open or closed, can keep a later test's compose from getting idle, so
 * each test class runs in a JVM of its own (see the pom).
 */
fun <T : Activity> startActivity(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).setup().get()

fun startActivity(): ComponentActivity = startActivity(ComponentActivity::class.java)

/** Shows screens on a Navigator in a started activity, the last on top, as the app pushes them. */
fun showScreen(vararg screens: Screen): Activity = startActivity().apply {
    setContent { TachiyomiTheme { Navigator(screens.toList()) } }
}

/** Runs the main looper until condition holds, 5 s at most. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition still not met after 5 s" }
        idleMain()
        Thread.sleep(20)
    }
}

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** Waits until text shows, running the main looper meanwhile. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) = waitUntil(5_000) {
    idleMain()
    onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
}

/** Empties the library's tables, which outlive a test in Robolectric's data folder. */
fun clearLibrary() = Injekt.get<SqlDriver>().run {
    listOf("history", "chapters", "mangas").forEach { execute(null, "DELETE FROM $it", 0) }
}
